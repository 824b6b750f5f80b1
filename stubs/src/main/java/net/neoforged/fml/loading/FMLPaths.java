/** Stand-in for FML's paths; the host sets the config directory. */
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    private Path path;

    public Path get() { return path; }

    public void set(Path path) { this.path = path; }
}
