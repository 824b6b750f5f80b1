/*
 * Boots a test host with a tiny drop chance and three configured mobs, joins one player, and
 * checks what the recorded JEI registrations hold. These are the soul drop recipe pages, the text
 * and slot tooltips the category draws, and how the subtype interpreter tells souls apart. It also
 * checks the extra stacks and info pages registered for the soul item, and that no untagged soul
 * reaches the ingredient list.
 */
package org.renbelix.soulring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import host.ExampleHost;
import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.library.RecordingJei;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.renbelix.soulring.compat.jei.SoulDropCategory;
import org.renbelix.soulring.compat.jei.SoulDropRecipe;
import org.renbelix.soulring.item.SoulItem;
import org.renbelix.soulring.registry.ModItems;

class JeiTest {
    @TempDir
    Path dir;

    @Test
    void soulDropPagesSubtypesExtrasAndInfo() throws Exception {
        String mob = "[mobs.%s]\nattribute = \"minecraft:max_health\"\nbase_value = 1.0\n";
        // The three mob rows share one template; the modded:ghost row is quoted because its key
        // contains a colon.
        ExampleHost host = TestHost.boot(dir, "s0uls-common.toml", "soul_drop_chance = 0.00125\n",
                "s0uls-mobs.toml", mob.formatted("zombie") + mob.formatted("\"modded:ghost\"") + mob.formatted("skeleton"));
        host.join("Dev");
        RecordingJei jei = host.jei();

        @SuppressWarnings("unchecked")
        List<SoulDropRecipe> recipes = (List<SoulDropRecipe>) jei.recipes.get(SoulDropCategory.TYPE);
        // Only skeleton and zombie get pages, in that order, so the modded:ghost row yields no
        // page.
        assertEquals(List.of(Identifier.parse("skeleton"), Identifier.parse("zombie")), recipes.stream().map(SoulDropRecipe::mobId).toList());
        SoulDropRecipe zombie = recipes.getLast();
        assertEquals(List.of(1, 2, 3, 4, 5, 6), zombie.souls().stream().map(SoulItem::getTier).toList());
        assertTrue(zombie.souls().stream().allMatch(soul -> zombie.mobId().equals(SoulItem.getMob(soul))));

        SoulDropCategory category = (SoulDropCategory) jei.categories.getFirst();
        List<String> drawn = RecordingJei.draw(category, zombie).drawn;
        assertTrue(drawn.contains("text " + zombie.mobName().getString()), drawn.toString());
        // The drop chance line is the configured 0.00125 shown as a percentage, 0.125%.
        assertTrue(drawn.containsAll(List.of("text 1", "text 3", "text 6", "text Drop chance: 0.125%")), drawn.toString());
        List<String> tooltip = RecordingJei.layout(category, zombie).slots.get(3).tooltip().stream().map(Component::getString).toList();
        // The total chance is the drop chance times the tier chance: 0.125% × 10% gives 0.0125%.
        assertEquals(List.of("Tier 3 chance: 10%", "Total chance: 0.0125%"), tooltip.subList(1, 3));

        ISubtypeInterpreter<ItemStack> subtypes = jei.interpreters.get(ModItems.SOUL.get());
        Object tierOne = subtypes.getSubtypeData(zombie.souls().get(0), UidContext.Ingredient);
        // A freshly built tier 1 zombie soul matches the page's tier 1 soul, so the subtype
        // depends only on mob and tier, not on the stack instance.
        assertEquals(tierOne, subtypes.getSubtypeData(TestHost.soul("minecraft:zombie", 1, 1), UidContext.Ingredient));
        assertNotEquals(tierOne, subtypes.getSubtypeData(zombie.souls().get(1), UidContext.Ingredient));
        // A soul stack with no mob or tier data has no subtype.
        assertNull(subtypes.getSubtypeData(new ItemStack(ModItems.SOUL.get()), UidContext.Ingredient));

        assertEquals(2, jei.extraStacks.size());
        assertEquals("Dropped by " + zombie.mobName().getString() + ".", jei.info.get(zombie.souls().get(5)).getFirst().getString());
        // Twelve info entries match two mob pages with six tier souls each.
        assertEquals(12, jei.info.size());
        assertTrue(jei.ingredients.containsAll(jei.extraStacks));
        assertFalse(jei.ingredients.stream().anyMatch(stack -> stack.is(ModItems.SOUL.get()) && SoulItem.getMob(stack) == null));
    }
}
