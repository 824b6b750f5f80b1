/** Stand-in for Minecraft's SoundEvents: the sounds the mod plays. */
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent VILLAGER_NO = new SoundEvent(Identifier.withDefaultNamespace("entity.villager.no"));
    public static final SoundEvent ALLAY_HURT = new SoundEvent(Identifier.withDefaultNamespace("entity.allay.hurt"));
}
