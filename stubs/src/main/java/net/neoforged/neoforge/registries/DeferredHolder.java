/** Stand-in for NeoForge's DeferredHolder: empty until its registry event has run. */
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.Identifier;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final Identifier id;
    T value;

    DeferredHolder(Identifier id) { this.id = id; }

    public Identifier getId() { return id; }

    @Override
    public T get() {
        // Unset throws IllegalStateException here; NeoForge throws NullPointerException.
        if (value == null) {
            throw new IllegalStateException("Registry object not present: " + id);
        }
        return value;
    }
}
