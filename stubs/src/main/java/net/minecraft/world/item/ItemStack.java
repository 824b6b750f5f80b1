/** Stand-in for Minecraft's ItemStack: item, count, data components and enchantment levels. */
package net.minecraft.world.item;

import com.google.gson.*;
import java.util.*;
import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
    /**
     * Enchantments sit in their own map here, outside components, so save and parse drop them;
     * Minecraft keeps them in the enchantments data component.
     */
    private final Map<Holder<Enchantment>, Integer> enchantments = new HashMap<>();

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return item == Items.AIR || count <= 0; }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public boolean is(Item other) { return getItem() == other; }

    public void shrink(int amount) { count -= amount; }

    public ItemStack copy() { return copyWithCount(count); }

    public ItemStack copyWithCount(int newCount) {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, newCount);
        copy.components.putAll(components);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value == null ? fallback : value;
    }

    public <T> T set(DataComponentType<T> type, T value) {
        T old = get(type);
        components.put(type, value);
        return old;
    }

    public void enchant(Holder<Enchantment> enchantment, int level) { enchantments.put(enchantment, level); }

    public int getEnchantmentLevel(Holder<Enchantment> enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }

    public Component getHoverName() { return getItem().getName(this); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public JsonObject save() {
        JsonObject json = new JsonObject();
        json.addProperty("id", BuiltInRegistries.ITEM.getKey(getItem()).toString());
        json.addProperty("count", getCount());
        JsonObject saved = new JsonObject();
        components.forEach((type, value) -> {
            if (type.codec() != null) {
                saved.add(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), (JsonElement) ((Function) type.codec().encoder()).apply(value));
            }
        });
        json.add("components", saved);
        return json;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ItemStack parse(JsonObject json) {
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(json.get("id").getAsString())),
                json.get("count").getAsInt());
        json.getAsJsonObject("components").entrySet().forEach(entry -> {
            DataComponentType type = BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(entry.getKey()));
            stack.components.put(type, type.codec().decoder().apply(entry.getValue()));
        });
        return stack;
    }

    @Override
    public String toString() {
        return getCount() + " " + BuiltInRegistries.ITEM.getKey(getItem()) + components.values();
    }
}
