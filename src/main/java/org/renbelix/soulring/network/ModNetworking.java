/*
 * Registers the mod's network payloads and handles their server side. Soul settings reach each
 * client during configuration through SyncSoulSettingsTask, which stays open until the client's
 * acknowledgement arrives. When the SoulRingConfig file reloads, every online player has their
 * attributes refreshed and is sent the settings again. Clients ask to open the ring menu or report
 * soul-removal holds. The server sends snapshots of a player's ring tiers either to that player
 * and those tracking them, or to one observer.
 */
package org.renbelix.soulring.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterConfigurationTasksEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.renbelix.soulring.client.ClientPayloadHandler;
import org.renbelix.soulring.config.SoulRingConfig;
import org.renbelix.soulring.inventory.SpiritRingInventory;
import org.renbelix.soulring.item.SoulItem;
import org.renbelix.soulring.menu.SpiritRingMenu;
import org.renbelix.soulring.registry.ModAttachments;
import org.renbelix.soulring.soul.SoulAttributeManager;

@EventBusSubscriber(modid = "s0uls")
public final class ModNetworking {
    private ModNetworking() {
    }

    @SubscribeEvent
    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("2");
        // Registered as common so the same payload can travel both in the configuration phase and
        // in play after a reload.
        registrar.commonToClient(SoulSettingsPayload.TYPE, SoulSettingsPayload.STREAM_CODEC,
                ClientPayloadHandler::handleSoulSettings);
        // Finishing the task lets the client's configuration continue.
        registrar.configurationToServer(SoulSettingsAckPayload.TYPE, SoulSettingsAckPayload.STREAM_CODEC,
                (payload, context) -> context.finishCurrentTask(SyncSoulSettingsTask.TYPE));
        registrar.playToClient(SyncSpiritRingsPayload.TYPE, SyncSpiritRingsPayload.STREAM_CODEC,
                ClientPayloadHandler::handleSpiritRings);
        registrar.playToServer(OpenSpiritRingMenuPayload.TYPE, OpenSpiritRingMenuPayload.STREAM_CODEC,
                ModNetworking::handleOpenRingMenu);
        registrar.playToServer(RemoveLastSoulPayload.TYPE, RemoveLastSoulPayload.STREAM_CODEC,
                ModNetworking::handleRemoveLastSoul);
    }

    @SubscribeEvent
    public static void registerConfigurationTasks(RegisterConfigurationTasksEvent event) {
        event.register(new SyncSoulSettingsTask());
    }

    @SubscribeEvent
    public static void onConfigReload(ModConfigEvent.Reloading event) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // Reloads of other config specs are ignored, and so is a reload while no server is
        // running.
        if (event.getConfig().getSpec() == SoulRingConfig.SPEC && server != null) {
            // Work is queued onto the server thread, and one settings payload built there is
            // shared by all players.
            server.execute(() -> {
                SoulSettingsPayload settings = SoulSettingsPayload.fromServerConfig();
                for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                    SoulAttributeManager.refresh(player);
                    PacketDistributor.sendToPlayer(player, settings);
                }
            });
        }
    }

    private static void handleRemoveLastSoul(RemoveLastSoulPayload payload, IPayloadContext context) {
        // Packets from a spectator, or for another menu or a replaced menu with a different
        // container id, are dropped.
        if (context.player() instanceof ServerPlayer player && !player.isSpectator()
                && player.containerMenu instanceof SpiritRingMenu menu
                && menu.containerId == payload.containerId()) {
            menu.updateSoulRemoval(payload.slot(), payload.holding());
        }
    }

    private static void handleOpenRingMenu(OpenSpiritRingMenuPayload payload, IPayloadContext context) {
        if (!(context.player() instanceof ServerPlayer serverPlayer)) {
            return;
        }
        // The menu is built over the requesting player's own ring inventory, and the player
        // argument from the provider is not used.
        SpiritRingInventory ringInventory = serverPlayer.getData(ModAttachments.RING_INVENTORY);
        serverPlayer.openMenu(new SimpleMenuProvider(
                (containerId, inventory, ignoredPlayer) -> new SpiritRingMenu(containerId, inventory, ringInventory),
                Component.translatable("menu.s0uls.spirit_rings")));
    }

    public static void syncRingInventory(ServerPlayer player) {
        // Sends to the player and everyone tracking them, while syncRingInventoryTo sends one
        // player's rings to a single observer.
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(player, ringSnapshot(player));
    }

    public static void syncRingInventoryTo(ServerPlayer target, ServerPlayer observer) {
        PacketDistributor.sendToPlayer(observer, ringSnapshot(target));
    }

    private static SyncSpiritRingsPayload ringSnapshot(ServerPlayer player) {
        SpiritRingInventory inventory = player.getData(ModAttachments.RING_INVENTORY);
        List<Integer> tiers = new ArrayList<>();
        // Only soul stacks are listed, as zero-based tiers, so empty slots are skipped. Slots
        // holding tier 3, nothing and tier 1 give [2, 0].
        for (int slot = 0; slot < inventory.getSlots(); slot++) {
            ItemStack stack = inventory.getStackInSlot(slot);
            if (stack.getItem() instanceof SoulItem) {
                int tier = SoulItem.getTier(stack);
                tiers.add(tier - 1);
            }
        }
        return new SyncSpiritRingsPayload(player.getId(), tiers);
    }
}
