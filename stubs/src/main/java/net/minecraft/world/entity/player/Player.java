/** Stand-in for Minecraft's Player: an instance of every registered attribute, the inventory and the open menu. */
package net.minecraft.world.entity.player;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu containerMenu;
    protected GameType gameMode = GameType.SURVIVAL;

    public Player(Level level) {
        super(EntityType.byId("player"), level);
        BuiltInRegistries.ATTRIBUTE.keySet().forEach(id -> BuiltInRegistries.ATTRIBUTE.get(id)
                .ifPresent(holder -> attributes.put(holder, new AttributeInstance(holder.value()))));
    }

    public Inventory getInventory() { return inventory; }

    @Override
    public ItemStack getMainHandItem() { return inventory.getItem(0); }

    public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }

    /**
     * Does nothing here; Minecraft's player plays the sound in its level.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
    }
}
