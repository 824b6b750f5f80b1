/** Stand-in for Minecraft's Holder. */
package net.minecraft.core;

import net.minecraft.resources.Identifier;

public interface Holder<T> {
    T value();

    static <T> Holder<T> direct(T value) { return () -> value; }

    final class Reference<T> implements Holder<T> {
        private final Identifier id;
        T value;

        Reference(Identifier id, T value) {
            this.id = id;
            this.value = value;
        }

        public Identifier id() { return id; }

        @Override
        public T value() { return value; }
    }
}
