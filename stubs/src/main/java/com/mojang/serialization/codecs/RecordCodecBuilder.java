/** Stand-in for DataFixerUpper's RecordCodecBuilder; its instance is handed to the field groups. */
package com.mojang.serialization.codecs;

import com.mojang.serialization.MapCodec;
import java.util.function.Function;

public final class RecordCodecBuilder<O> {
    private RecordCodecBuilder() {
    }

    public static <O> MapCodec<O> mapCodec(Function<RecordCodecBuilder<O>, MapCodec<O>> builder) {
        return builder.apply(new RecordCodecBuilder<>());
    }
}
