/** Stand-in for Minecraft's Language: every assets/<namespace>/lang/en_us.json on the class path. */
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.util.Util;

public final class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    private Language() {
        try {
            for (URL assets : Collections.list(Util.classLoader().getResources("assets"))) {
                try (Stream<Path> namespaces = Files.list(Util.resourcePath(assets))) {
                    // Only English entries are read, from every namespace on the class path;
                    // Minecraft's client also layers the selected language on top.
                    for (Path lang : namespaces.map(namespace -> namespace.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                        entries.putAll(new Gson().fromJson(Files.readString(lang), new TypeToken<Map<String, String>>() { }.getType()));
                    }
                }
            }
        } catch (IOException exception) { throw new UncheckedIOException(exception); }
    }

    public static Language getInstance() {
        if (instance == null) {
            instance = new Language();
        }
        return instance;
    }

    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
}
