/** Stand-in for NeoForge's ModConfigSpec: double values in ranges, with comments, kept in a TOML file. */
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.nio.file.*;
import java.util.*;

public class ModConfigSpec {
    private final List<DoubleValue> values;
    private final Map<List<String>, String> comments;

    private ModConfigSpec(List<DoubleValue> values, Map<List<String>, String> comments) {
        this.values = values;
        this.comments = comments;
    }

    /**
     * NeoForge's ModConfigSpec has no load(Path), since there the mod loader reads the file. Here
     * the caller loads it. A value that is not a number takes its default, and an out-of-range one
     * is clamped. A missing file or any rewritten value makes it save the file with all comments.
     */
    public void load(Path file) {
        boolean missing = !Files.exists(file);
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build()) {
            config.load();
            boolean changed = missing;
            for (DoubleValue value : values) {
                Object raw = config.get(value.path);
                double read = raw instanceof Number number ? Math.max(value.min, Math.min(value.max, number.doubleValue())) : value.defaultValue;
                if (!(raw instanceof Number number) || number.doubleValue() != read) {
                    config.set(value.path, read);
                    changed = true;
                }
                value.value = read;
            }
            if (changed) {
                comments.forEach(config::setComment);
                config.save();
            }
        }
    }

    public static class Builder {
        private final List<DoubleValue> values = new ArrayList<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private final List<String> section = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = " " + String.join("\n ", lines);
            return this;
        }

        public Builder push(String name) {
            section.add(name);
            note(List.copyOf(section), null);
            return this;
        }

        public Builder pop() {
            section.removeLast();
            return this;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            DoubleValue value = new DoubleValue(name, section, defaultValue, min, max);
            values.add(value);
            note(value.path, " Range: " + min + " ~ " + max);
            return value;
        }

        private void note(List<String> path, String range) {
            String text = comment == null ? range : range == null ? comment : comment + "\n" + range;
            if (text != null) {
                comments.put(path, text);
            }
            comment = null;
        }

        public ModConfigSpec build() { return new ModConfigSpec(values, comments); }
    }

    public static class DoubleValue {
        private final List<String> path;
        private final double defaultValue;
        private final double min;
        private final double max;
        private Double value;

        DoubleValue(String name, List<String> section, double defaultValue, double min, double max) {
            List<String> full = new ArrayList<>(section);
            full.add(name);
            this.path = List.copyOf(full);
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        public Double get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            return value;
        }
    }
}
