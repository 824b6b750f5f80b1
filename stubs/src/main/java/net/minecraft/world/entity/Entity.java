/** Stand-in for Minecraft's Entity: id, type, level, attachments and who is tracking it. */
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;

public class Entity {
    private static int nextId;
    private final int id = ++nextId;
    private final EntityType<?> type;
    private final Level level;
    /**
     * Seeded from the id here, so runs repeat; Minecraft's entities get an unseeded random.
     */
    private final RandomSource random = new RandomSource(id);
    final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    public final Set<ServerPlayer> seenBy = new LinkedHashSet<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public int getId() { return id; }

    public EntityType<?> getType() { return type; }

    public Level level() { return level; }

    public RandomSource getRandom() { return random; }

    /**
     * Fixed here; Minecraft returns the entity's position.
     */
    public double getX() { return 0.0; }

    public double getY() { return 64.0; }

    public double getZ() { return 0.0; }

    public <T> T getData(Supplier<AttachmentType<T>> type) { return getData(type.get()); }

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, AttachmentType::create);
    }

    public void copyAttachmentsTo(Entity replacement) {
        attachments.forEach((type, data) -> type.copy(data, replacement));
    }
}
