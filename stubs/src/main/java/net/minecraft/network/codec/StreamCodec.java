/** Stand-in for Minecraft's StreamCodec: writes a value to a buffer and reads it back. */
package net.minecraft.network.codec;

import com.mojang.datafixers.util.Function3;
import java.util.function.*;

public interface StreamCodec<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    default <O> StreamCodec<B, O> apply(Function<StreamCodec<B, V>, StreamCodec<B, O>> operation) {
        return operation.apply(this);
    }

    static <B, V> StreamCodec<B, V> unit(V value) {
        return new StreamCodec<>() {
            public V decode(B buf) { return value; }

            // Ignores the value given; Minecraft's unit codec throws when asked to encode anything
            // but its own value.
            public void encode(B buf, V other) {
            }
        };
    }

    static <B, C, T1, T2> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
                                                      StreamCodec<? super B, T2> codec2, Function<C, T2> getter2,
                                                      BiFunction<T1, T2, C> constructor) {
        return composite(codec1, getter1, codec2, getter2, unit(0), value -> 0, (first, second, ignored) -> constructor.apply(first, second));
    }

    static <B, C, T1, T2, T3> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
                                                          StreamCodec<? super B, T2> codec2, Function<C, T2> getter2,
                                                          StreamCodec<? super B, T3> codec3, Function<C, T3> getter3,
                                                          Function3<T1, T2, T3, C> constructor) {
        return new StreamCodec<>() {
            public C decode(B buf) {
                return constructor.apply(codec1.decode(buf), codec2.decode(buf), codec3.decode(buf));
            }

            public void encode(B buf, C value) {
                codec1.encode(buf, getter1.apply(value));
                codec2.encode(buf, getter2.apply(value));
                codec3.encode(buf, getter3.apply(value));
            }
        };
    }
}
