package org.renbelix.soulring.registry;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Holds the data components that a soul item stack carries. */
public final class ModDataComponents {
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "s0uls");

    /**
     * The soul's tier, 1 to 6; saved with the stack and sent to clients.
     */
    public static final Supplier<DataComponentType<Integer>> SOUL_TIER =
            DATA_COMPONENTS.register("soul_tier", () -> DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .networkSynchronized(ByteBufCodecs.VAR_INT)
                    .build());

    /**
     * The entity type id of the mob the soul came from; saved with the stack and sent to clients.
     */
    public static final Supplier<DataComponentType<Identifier>> SOUL_MOB =
            DATA_COMPONENTS.register("soul_mob", () -> DataComponentType.<Identifier>builder()
                    .persistent(Identifier.CODEC)
                    .networkSynchronized(Identifier.STREAM_CODEC)
                    .build());

    private ModDataComponents() {
    }

    /**
     * Must be given the mod event bus so the suppliers above resolve.
     */
    public static void register(IEventBus eventBus) {
        DATA_COMPONENTS.register(eventBus);
    }
}
