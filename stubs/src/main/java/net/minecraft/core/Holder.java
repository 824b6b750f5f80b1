/** Stand-in for Minecraft's Holder. */
package net.minecraft.core;

public interface Holder<T> {
    T value();

    static <T> Holder<T> direct(T value) { return () -> value; }

    final class Reference<T> implements Holder<T> {
        final T value;

        Reference(T value) { this.value = value; }

        @Override
        public T value() { return value; }
    }
}
