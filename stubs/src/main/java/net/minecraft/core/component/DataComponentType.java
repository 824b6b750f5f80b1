/** Stand-in for Minecraft's DataComponentType; it is its own builder. */
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class DataComponentType<T> {
    private Codec<T> codec;

    public static <T> DataComponentType<T> builder() { return new DataComponentType<>(); }

    public DataComponentType<T> persistent(Codec<T> codec) {
        this.codec = codec;
        return this;
    }

    /**
     * The stream codec is dropped; Minecraft's builder keeps it for syncing.
     */
    public DataComponentType<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
        return this;
    }

    public DataComponentType<T> build() { return this; }

    public Codec<T> codec() { return codec; }
}
