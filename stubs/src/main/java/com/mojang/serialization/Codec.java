/** Stand-in for DataFixerUpper's Codec: a value to and from JSON. */
package com.mojang.serialization;

import com.google.gson.*;
import java.util.function.Function;

public record Codec<A>(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
    public static final Codec<Integer> INT = new Codec<>(JsonPrimitive::new, JsonElement::getAsInt);
}
