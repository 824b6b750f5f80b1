/*
 * Registers the codec for the soul drop global loot modifier under "s0uls", so loot modifier data
 * naming that type can be decoded. The entry only becomes live after register hands the deferred
 * register to the mod event bus.
 */
package org.renbelix.soulring.registry;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.renbelix.soulring.loot.SoulDropLootModifier;

public final class ModLootModifiers {
    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "s0uls");

    /**
     * Supplies the modifier's existing static CODEC rather than building a new one.
     */
    public static final Supplier<MapCodec<SoulDropLootModifier>> SOUL_DROP =
            LOOT_MODIFIERS.register("soul_drop", () -> SoulDropLootModifier.CODEC);

    private ModLootModifiers() {
    }

    public static void register(IEventBus eventBus) {
        LOOT_MODIFIERS.register(eventBus);
    }
}
