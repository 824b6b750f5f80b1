/** Stand-in for Minecraft's ByteBufCodecs. */
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import java.util.*;
import java.util.function.*;

public final class ByteBufCodecs {
    public static final StreamCodec<ByteBuf, Integer> VAR_INT = of(buf -> {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte part = buf.readByte();
            value |= (part & 0x7F) << shift;
            if ((part & 0x80) == 0) {
                return value;
            }
            if (shift >= 28) {
                throw new IllegalArgumentException("VarInt too big");
            }
        }
    }, (buf, value) -> {
        int rest = value;
        while ((rest & ~0x7F) != 0) {
            buf.writeByte(rest & 0x7F | 0x80);
            rest >>>= 7;
        }
        buf.writeByte(rest);
    });
    public static final StreamCodec<ByteBuf, Double> DOUBLE = of(ByteBuf::readDouble, ByteBuf::writeDouble);
    public static final StreamCodec<ByteBuf, Boolean> BOOL = of(ByteBuf::readBoolean, ByteBuf::writeBoolean);

    private static <V> StreamCodec<ByteBuf, V> of(Function<ByteBuf, V> reader, BiConsumer<ByteBuf, V> writer) {
        return new StreamCodec<>() {
            public V decode(ByteBuf buf) { return reader.apply(buf); }

            public void encode(ByteBuf buf, V value) { writer.accept(buf, value); }
        };
    }

    public static <B extends ByteBuf, V> Function<StreamCodec<B, V>, StreamCodec<B, List<V>>> list() {
        return list(Integer.MAX_VALUE);
    }

    public static <B extends ByteBuf, V> Function<StreamCodec<B, V>, StreamCodec<B, List<V>>> list(int max) {
        return element -> new StreamCodec<>() {
            public List<V> decode(B buf) {
                int size = checked(VAR_INT.decode(buf));
                // The count sizes the list directly; Minecraft caps the initial capacity at 65536.
                List<V> values = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    values.add(element.decode(buf));
                }
                return values;
            }

            public void encode(B buf, List<V> values) {
                VAR_INT.encode(buf, checked(values.size()));
                values.forEach(value -> element.encode(buf, value));
            }

            private int checked(int size) {
                // Oversized counts throw IllegalArgumentException here; Minecraft throws a
                // DecoderException when reading and an EncoderException when writing.
                if (size > max) {
                    throw new IllegalArgumentException(size + " elements exceeds the limit of " + max);
                }
                return size;
            }
        };
    }
}
