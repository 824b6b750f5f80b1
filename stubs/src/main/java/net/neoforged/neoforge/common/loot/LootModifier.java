/** Stand-in for NeoForge's LootModifier: runs doApply when every condition passes. */
package net.neoforged.neoforge.common.loot;

import com.google.gson.JsonArray;
import com.mojang.datafixers.Products;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootModifier implements IGlobalLootModifier {
    protected final LootItemCondition[] conditions;
    protected final int priority;

    protected LootModifier(LootItemCondition[] conditions, int priority) {
        this.conditions = conditions;
        this.priority = priority;
    }

    protected static <T extends LootModifier> Products.P2<LootItemCondition[], Integer> codecStart(RecordCodecBuilder<T> instance) {
        return new Products.P2<>(json -> {
            JsonArray conditions = json.getAsJsonArray("conditions");
            // Accepts only a present, empty conditions array and throws otherwise, whereas
            // NeoForge decodes each listed loot condition.
            if (conditions == null || !conditions.isEmpty()) {
                throw new IllegalArgumentException("Expected an empty conditions list, got " + conditions);
            }
            return new LootItemCondition[0];
        }, json -> json.has("priority") ? json.get("priority").getAsInt() : 1000);
    }

    @Override
    public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        for (LootItemCondition condition : conditions) {
            if (!condition.test(context)) {
                return generatedLoot;
            }
        }
        return doApply(generatedLoot, context);
    }

    protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
}
