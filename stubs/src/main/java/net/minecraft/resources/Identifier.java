/** Stand-in for Minecraft's Identifier (resource location). */
package net.minecraft.resources;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.network.codec.*;

public record Identifier(String namespace, String path) {
    public static final Codec<Identifier> CODEC = new Codec<>(id -> new JsonPrimitive(id.toString()), json -> parse(json.getAsString()));
    public static final StreamCodec<ByteBuf, Identifier> STREAM_CODEC = new StreamCodec<>() {
        public Identifier decode(ByteBuf buf) {
            byte[] bytes = new byte[ByteBufCodecs.VAR_INT.decode(buf)];
            buf.readBytes(bytes);
            return parse(new String(bytes, StandardCharsets.UTF_8));
        }

        public void encode(ByteBuf buf, Identifier id) {
            byte[] bytes = id.toString().getBytes(StandardCharsets.UTF_8);
            ByteBufCodecs.VAR_INT.encode(buf, bytes.length);
            buf.writeBytes(bytes);
        }
    };

    public Identifier {
        // Rejects an empty namespace or path, and parse passes an empty namespace on for ":path";
        // Minecraft accepts an empty path, reads ":path" as minecraft:path and throws its own
        // exception type.
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9/._-]+")) {
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in identifier: " + namespace + ":" + path);
        }
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) { return new Identifier("minecraft", path); }

    public static Identifier parse(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? withDefaultNamespace(id) : new Identifier(id.substring(0, colon), id.substring(colon + 1));
    }

    public static Identifier tryParse(String id) {
        try {
            return parse(id);
        } catch (IllegalArgumentException exception) { return null; }
    }

    public String getNamespace() { return namespace; }

    public String getPath() { return path; }

    public Identifier withPath(String newPath) { return new Identifier(namespace, newPath); }

    @Override
    public String toString() { return namespace + ":" + path; }
}
