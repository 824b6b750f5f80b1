/** Stand-in for Minecraft's Util: a replaceable millisecond clock, and class path resources. */
package net.minecraft.util;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.Map;
import java.util.function.LongSupplier;

import net.minecraft.resources.Identifier;

public final class Util {
    /**
     * Counts wall-clock milliseconds; Minecraft's getMillis comes from a nanosecond monotonic
     * clock divided down.
     */
    public static LongSupplier timeSource = System::currentTimeMillis;

    public static long getMillis() { return timeSource.getAsLong(); }

    public static ClassLoader classLoader() { return Thread.currentThread().getContextClassLoader(); }

    public static URL asset(Identifier id) {
        URL url = classLoader().getResource("assets/" + id.getNamespace() + "/" + id.getPath());
        if (url == null) {
            throw new IllegalStateException("Missing asset " + id);
        }
        return url;
    }

    public static Path resourcePath(URL url) throws IOException {
        try {
            try {
                return Path.of(url.toURI());
            } catch (FileSystemNotFoundException exception) {
                FileSystems.newFileSystem(url.toURI(), Map.of());
                return Path.of(url.toURI());
            }
        } catch (URISyntaxException exception) { throw new UncheckedIOException(new IOException(exception)); }
    }
}
