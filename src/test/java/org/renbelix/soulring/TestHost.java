/*
 * Test helpers around the host. boot writes config files into the game directory's config folder
 * before the host starts, so the files are there when the mod loads. maxHealth reads a player's
 * max-health attribute through the attribute registry. soul builds a soul stack that carries a mob
 * id and a tier in the mod's data components.
 */
package org.renbelix.soulring;

import java.nio.file.Files;
import java.nio.file.Path;

import host.ExampleHost;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.renbelix.soulring.registry.ModDataComponents;
import org.renbelix.soulring.registry.ModItems;

/** Boots the stand-in host for a test, with config files written before the boot. */
public final class TestHost {
    private TestHost() {
    }

    /** Writes each name/content pair into the config dir, then boots. */
    public static ExampleHost boot(Path gameDir, String... files) throws Exception {
        Path config = Files.createDirectories(gameDir.resolve("config"));
        // Arguments alternate name, then content; an odd count makes files[i + 1] throw
        // ArrayIndexOutOfBoundsException for the last name.
        for (int i = 0; i < files.length; i += 2) {
            Files.writeString(config.resolve(files[i]), files[i + 1]);
        }
        return ExampleHost.boot(gameDir);
    }

    public static double maxHealth(ServerPlayer player) {
        // orElseThrow fails the call if no attribute is registered under that id.
        return player.getAttribute(BuiltInRegistries.ATTRIBUTE.get(Identifier.parse("max_health")).orElseThrow()).getValue();
    }

    public static ItemStack soul(String mob, int tier, int count) {
        // The count becomes the stack size, and the tier is stored exactly as given.
        ItemStack soul = new ItemStack(ModItems.SOUL.get(), count);
        soul.set(ModDataComponents.SOUL_MOB.get(), Identifier.parse(mob));
        soul.set(ModDataComponents.SOUL_TIER.get(), tier);
        return soul;
    }
}
