/** Stand-in for Minecraft's LootContext. */
package net.minecraft.world.level.storage.loot;

import java.util.Map;
import net.minecraft.util.RandomSource;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.level.Level;

public class LootContext {
    private final Level level;
    private final Map<ContextKey<?>, Object> params;
    private final float luck;
    private final RandomSource random;

    public LootContext(Level level, Map<ContextKey<?>, Object> params, float luck, RandomSource random) {
        this.level = level;
        this.params = params;
        this.luck = luck;
        this.random = random;
    }

    @SuppressWarnings("unchecked")
    public <T> T getOptionalParameter(ContextKey<T> key) { return (T) params.get(key); }

    public Level getLevel() { return level; }

    public float getLuck() { return luck; }

    public RandomSource getRandom() { return random; }
}
