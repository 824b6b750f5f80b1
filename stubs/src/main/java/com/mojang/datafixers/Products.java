/** Stand-in for DataFixerUpper's Products: decoded field groups. */
package com.mojang.datafixers;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.*;

public final class Products {
    private Products() {
    }

    public record P2<A, B>(Function<JsonObject, A> first, Function<JsonObject, B> second) {
        /**
         * Ignores the builder, which DataFixerUpper uses to build the codec.
         */
        public <R> MapCodec<R> apply(RecordCodecBuilder<R> instance, BiFunction<A, B, R> constructor) {
            return json -> constructor.apply(first.apply(json), second.apply(json));
        }
    }
}
