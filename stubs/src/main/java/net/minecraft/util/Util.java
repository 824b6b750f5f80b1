/** Stand-in for Minecraft's Util: a replaceable millisecond clock, and class path resources. */
package net.minecraft.util;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.util.Map;
import java.util.function.LongSupplier;

import net.minecraft.resources.Identifier;

public final class Util {
    public static LongSupplier timeSource = System::currentTimeMillis;

    private Util() {
    }

    public static long getMillis() {
        return timeSource.getAsLong();
    }

    public static ClassLoader classLoader() {
        return Thread.currentThread().getContextClassLoader();
    }

    /** The asset at assets/<namespace>/<path>; throws when no such file is on the class path. */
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
        } catch (URISyntaxException exception) {
            throw new UncheckedIOException(new IOException(exception));
        }
    }
}
