/*
 * Copies each legacy soul config file, named with the "souls-" prefix, to the matching "s0uls-"
 * name, for both the common and the mobs suffixes. A file is copied only when the new name is
 * absent, so an existing new file is never overwritten. Failures are logged and do not stop
 * startup.
 */
package org.renbelix.soulring.config;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class SoulConfigMigration {
    private SoulConfigMigration() {
    }

    public static void migrate(Path configDirectory) {
        for (String suffix : new String[]{"common", "mobs"}) {
            Path legacy = configDirectory.resolve("souls-" + suffix + ".toml");
            Path current = configDirectory.resolve("s0uls-" + suffix + ".toml");
            // Skip this suffix when the new file already exists, or when there is no legacy
            // regular file to copy.
            if (Files.exists(current) || !Files.isRegularFile(legacy)) {
                continue;
            }
            try {
                // Files.copy without options fails if the target appeared after the check above;
                // the next catch ignores that race.
                Files.copy(legacy, current);
                LogUtils.getLogger().info("Copied legacy configuration {} to {}", legacy, current);
            } catch (FileAlreadyExistsException ignored) {
            } catch (IOException exception) {
                LogUtils.getLogger().warn("Could not copy legacy configuration {} to {}", legacy, current, exception);
            }
        }
    }
}
