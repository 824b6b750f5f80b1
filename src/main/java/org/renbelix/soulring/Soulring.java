/*
 * Mod entry point. On construction it migrates config files in the config directory, registers the
 * common config spec and loads the mob config from that same directory. It then passes the mod
 * event bus to each registry class so their entries get registered. Migration is called before
 * either config is registered or loaded.
 */
package org.renbelix.soulring;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLPaths;

import org.renbelix.soulring.config.SoulConfigMigration;
import org.renbelix.soulring.config.SoulMobConfig;
import org.renbelix.soulring.config.SoulRingConfig;
import org.renbelix.soulring.registry.ModAttachments;
import org.renbelix.soulring.registry.ModDataComponents;
import org.renbelix.soulring.registry.ModItems;
import org.renbelix.soulring.registry.ModLootModifiers;
import org.renbelix.soulring.registry.ModMenus;

@Mod(Soulring.MODID)
public class Soulring {

    public static final String MODID = "s0uls";

    public Soulring(IEventBus modEventBus, ModContainer modContainer) {
        SoulConfigMigration.migrate(FMLPaths.CONFIGDIR.get());
        modContainer.registerConfig(ModConfig.Type.COMMON, SoulRingConfig.SPEC);
        SoulMobConfig.load(FMLPaths.CONFIGDIR.get());

        ModItems.register(modEventBus);
        ModAttachments.register(modEventBus);
        ModMenus.register(modEventBus);
        ModLootModifiers.register(modEventBus);
        ModDataComponents.register(modEventBus);
    }
}
