/** Stand-in for NeoForge's INBTSerializable; the saved form here is JSON. */
package net.neoforged.neoforge.common.util;

import com.google.gson.JsonObject;

public interface INBTSerializable {
    JsonObject serializeNBT();

    void deserializeNBT(JsonObject saved);
}
