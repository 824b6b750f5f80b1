/** Stand-in for FML's ModConfig: a registered spec and its file. */
package net.neoforged.fml.config;

import java.nio.file.Path;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    private final ModConfigSpec spec;
    private final Path file;

    public ModConfig(ModConfigSpec spec, Path file) {
        this.spec = spec;
        this.file = file;
    }

    public ModConfigSpec getSpec() { return spec; }

    public Path getFullPath() { return file; }

    public enum Type {
        COMMON
    }
}
