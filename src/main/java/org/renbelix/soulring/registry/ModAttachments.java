/*
 * Registers two player data attachments under the "s0uls" namespace through a deferred register
 * that only takes effect once register is called with the mod event bus. One holds per-player ring
 * data built by its constructor. The other holds the ring inventory, is built as serializable and
 * is copied when the player dies and respawns.
 */
package org.renbelix.soulring.registry;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.renbelix.soulring.inventory.SpiritRingInventory;
import org.renbelix.soulring.ring.PlayerSpiritRings;

/** Holds the attachments defined by s0uls. */
public final class ModAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "s0uls");

    public static final Supplier<AttachmentType<PlayerSpiritRings>> SPIRIT_RINGS =
            ATTACHMENTS.register("spirit_rings", () -> AttachmentType.builder(PlayerSpiritRings::new).build());

    /**
     * Serializable and copied on death, so slotted items survive respawn; SoulAttributeManager
     * reads this attachment to rebuild bonuses.
     */
    public static final Supplier<AttachmentType<SpiritRingInventory>> RING_INVENTORY =
            ATTACHMENTS.register(
                    "ring_inventory",
                    () -> AttachmentType.serializable(SpiritRingInventory::new)
                            .copyOnDeath()
                            .build());

    private ModAttachments() {
    }

    public static void register(IEventBus eventBus) {
        ATTACHMENTS.register(eventBus);
    }
}
