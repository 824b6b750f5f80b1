/** Stand-in for DataFixerUpper's MapCodec: decodes a value from the fields of a JSON object. */
package com.mojang.serialization;

import com.google.gson.JsonObject;

public interface MapCodec<A> {
    A decode(JsonObject json);
}
