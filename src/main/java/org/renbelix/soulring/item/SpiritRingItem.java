/*
 * Item type holding a spirit ring tier fixed at construction and read back through getTier.
 */
package org.renbelix.soulring.item;

import net.minecraft.world.item.Item;

import org.renbelix.soulring.ring.SpiritRingTier;

public class SpiritRingItem extends Item {

    private final SpiritRingTier tier;

    public SpiritRingItem(Properties properties, SpiritRingTier tier) {
        super(properties);

        this.tier = tier;
    }

    public SpiritRingTier getTier() {
        return tier;
    }
}
