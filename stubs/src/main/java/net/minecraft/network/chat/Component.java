/** Stand-in for Minecraft's (mutable) Component: literal or translated text, a style and appended parts. */
package net.minecraft.network.chat;

import java.util.*;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    private Component(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public static Component literal(String text) { return new Component(text, null, null); }

    public static Component translatable(String key, Object... args) { return new Component(null, key, args); }

    public static Component empty() { return literal(""); }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public Component append(String sibling) { return append(literal(sibling)); }

    public Component withStyle(ChatFormatting formatting) {
        return withStyle(current -> current.withColor(formatting.getColor()));
    }

    public Component withStyle(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }

    public Style getStyle() { return style; }

    public String getString() {
        StringBuilder out = new StringBuilder();
        if (key == null) {
            out.append(text);
        } else {
            String template = Language.getInstance().getOrDefault(key);
            Object[] strings = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                strings[i] = args[i] instanceof Component component ? component.getString() : String.valueOf(args[i]);
            }
            try {
                // Uses Java's String.format, which accepts more than Minecraft's own %s and %1$s
                // placeholders.
                out.append(String.format(template, strings));
            } catch (IllegalFormatException exception) { out.append(template); }
        }
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    @Override
    public String toString() { return getString(); }
}
