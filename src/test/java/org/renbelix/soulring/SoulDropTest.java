/*
 * Covers soul drops end to end. Simulated kills show which mobs drop a soul and that Looting
 * raises the chance. A soul's name and tooltip are checked, along with the pure tier roll and the
 * tier chance table in SoulDropChances. Kills go through ExampleHost.kill with a Looting level and
 * return the dropped stacks. The tooltip helper calls the item's appendHoverText directly with
 * empty context and default flags.
 */
package org.renbelix.soulring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import host.ExampleHost;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.renbelix.soulring.item.SoulItem;
import org.renbelix.soulring.loot.SoulDropChances;
import org.renbelix.soulring.registry.ModItems;
import org.renbelix.soulring.ring.SpiritRingTier;

class SoulDropTest {
    @TempDir
    Path dir;

    @Test
    void configuredMobsDropOneSoulOfTheirOwn() throws Exception {
        ExampleHost host = TestHost.boot(dir, "s0uls-common.toml", "soul_drop_chance = 1.0\n");
        ServerPlayer player = host.join("Hunter");
        for (String mob : List.of("minecraft:zombie", "minecraft:skeleton")) {
            // With a drop chance of 1.0, each configured mob drops exactly one soul, tagged with
            // that mob and a tier from 1 to 6.
            List<ItemStack> drops = host.kill(mob, player, 0);
            assertEquals(1, drops.size());
            assertTrue(drops.getFirst().is(ModItems.SOUL.get()));
            assertEquals(Identifier.parse(mob), SoulItem.getMob(drops.getFirst()));
            int tier = SoulItem.getTier(drops.getFirst());
            assertTrue(tier >= 1 && tier <= 6, "tier " + tier);
        }
        // Cows and players drop no soul even at full drop chance.
        assertTrue(host.kill("minecraft:cow", player, 0).isEmpty());
        assertTrue(host.kill("minecraft:player", player, 0).isEmpty());
    }

    @Test
    void lootingAddsToTheDropChance() throws Exception {
        // The base chance is 0, so plain kills must drop nothing and any soul comes from Looting
        // alone.
        ExampleHost host = TestHost.boot(dir, "s0uls-common.toml", "soul_drop_chance = 0.0\n");
        ServerPlayer player = host.join("Hunter");
        int plain = 0;
        int looting = 0;
        for (int kill = 0; kill < 200; kill++) {
            plain += host.kill("minecraft:zombie", player, 0).size();
            looting += host.kill("minecraft:zombie", player, 3).size();
        }
        assertEquals(0, plain);
        // Of 200 kills with Looting III, at least one soul must drop and fewer than 40, under a
        // 20% rate.
        assertTrue(looting > 0 && looting < 40, "souls with Looting III: " + looting);
    }

    @Test
    void soulNameAndTooltip() throws Exception {
        TestHost.boot(dir);
        // The last two arguments to TestHost.soul are tier and count, here a single tier 3 soul.
        ItemStack zombieSoul = TestHost.soul("minecraft:zombie", 3, 1);
        Component zombie = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse("zombie")).getDescription();
        assertEquals(zombie.getString() + " Soul", zombieSoul.getHoverName().getString());
        assertEquals("Soul", new ItemStack(ModItems.SOUL.get()).getHoverName().getString());

        List<Component> lines = tooltip(zombieSoul);
        assertEquals("Tier: III", lines.get(0).getString());
        // The first line takes the tier's RGB colour; the alpha byte is masked off because text
        // colours carry no alpha.
        assertEquals(SpiritRingTier.TIER_3.getColor() & 0xFFFFFF, lines.get(0).getStyle().color());
        assertEquals("Slot it into a spirit ring for a lasting bonus.", lines.get(1).getString());
        // The fourth line shows the bonus at tier 3: the zombie's base value of 2.0 scaled to +4,
        // the same gain that appears as 24.0 max health after respawn.
        assertEquals("+4 attribute.name.max_health", lines.get(3).getString());
        assertEquals(4, lines.size());

        // A tier 2 enderman soul yields one line fewer than the zombie soul.
        assertEquals(3, tooltip(TestHost.soul("minecraft:enderman", 2, 1)).size());
    }

    private static List<Component> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, lines::add, TooltipFlag.NORMAL);
        return lines;
    }

    @Test
    void rollTierAtItsBoundsAndWithLuck() {
        // Tier 1 covers rolls from 0.4 upward, its 60% share, so 0.4 lands in tier 1 and 0.39
        // drops to tier 2; a roll of exactly 0 reaches tier 6.
        assertEquals(1, SoulDropChances.rollTier(0.9999F, 0.0F));
        assertEquals(1, SoulDropChances.rollTier(0.4F, 0.0F));
        assertEquals(2, SoulDropChances.rollTier(0.39F, 0.0F));
        assertEquals(5, SoulDropChances.rollTier(0.001F, 0.0F));
        assertEquals(6, SoulDropChances.rollTier(0.0F, 0.0F));
        // Positive luck pushes a roll toward rarer tiers, so 0.03 becomes tier 4 with luck 1 and
        // any roll becomes tier 6 with luck 100; negative luck pushes 0.39 back to tier 1.
        assertEquals(4, SoulDropChances.rollTier(0.03F, 1.0F));
        assertEquals(6, SoulDropChances.rollTier(0.5F, 100.0F));
        assertEquals(1, SoulDropChances.rollTier(0.39F, -1.0F));
    }

    @Test
    void tierChancesCoverTheRollAndRefuseBadTiers() {
        double sum = 0.0;
        for (int tier = 1; tier <= 6; tier++) {
            sum += SoulDropChances.getTierChance(tier);
        }
        // The six tier chances must add up to 1 so every roll maps to a tier; tiers outside 1 to 6
        // throw.
        assertEquals(1.0, sum, 1e-6);
        assertEquals(0.6, SoulDropChances.getTierChance(1), 1e-6);
        assertEquals(0.001, SoulDropChances.getTierChance(6), 1e-6);
        assertThrows(IllegalArgumentException.class, () -> SoulDropChances.getTierChance(0));
        assertThrows(IllegalArgumentException.class, () -> SoulDropChances.getTierChance(7));
    }
}
