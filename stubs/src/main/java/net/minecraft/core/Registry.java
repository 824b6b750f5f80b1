/** Stand-in for Minecraft's Registry: ids to values, with an optional default value. */
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Identifier defaultId;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, Identifier defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    /**
     * Registering an id again replaces its value here; Minecraft's registries reject a duplicate
     * key.
     */
    public <V extends T> V register(Identifier id, V value) {
        Holder.Reference<T> old = byId.get(id);
        if (old != null) {
            byValue.remove(old.value);
        }
        byId.put(id, new Holder.Reference<>(value));
        byValue.put(value, id);
        return value;
    }

    public <V extends T> V register(String path, V value) {
        return register(Identifier.withDefaultNamespace(path), value);
    }

    public Identifier getKey(T value) { return byValue.getOrDefault(value, defaultId); }

    public T getValue(Identifier id) {
        Holder.Reference<T> holder = byId.getOrDefault(id, defaultId == null ? null : byId.get(defaultId));
        return holder == null ? null : holder.value;
    }

    public boolean containsKey(Identifier id) { return byId.containsKey(id); }

    public Optional<Holder.Reference<T>> get(Identifier id) { return Optional.ofNullable(byId.get(id)); }

    public Holder.Reference<T> getOrThrow(ResourceKey<T> entry) {
        return get(entry.location()).orElseThrow(() -> new NoSuchElementException("Missing " + entry.location()));
    }

    public Set<Identifier> keySet() { return byId.keySet(); }
}
