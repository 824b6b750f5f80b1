/** Stand-in for FML's ModContainer: loads the mod's configs from the config directory and reloads them. */
package net.neoforged.fml;

import java.util.*;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final IEventBus bus;
    private final List<ModConfig> configs = new ArrayList<>();

    public ModContainer(String modId, IEventBus bus) {
        this.modId = modId;
        this.bus = bus;
    }

    /**
     * Loads the file at once and posts no Loading event, whereas FML loads common configs at a
     * later stage and fires ModConfigEvent.Loading.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        ModConfig config = new ModConfig(spec, FMLPaths.CONFIGDIR.get()
                .resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
        configs.add(config);
        spec.load(config.getFullPath());
    }

    public void reloadConfigs() {
        for (ModConfig config : configs) {
            config.getSpec().load(config.getFullPath());
            bus.post(new ModConfigEvent.Reloading(config));
        }
    }
}
