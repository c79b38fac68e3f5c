// Stand-in for net.fabricmc.loader.api.FabricLoader (Fabric API/Loader; not the real code).
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * The mods are the {@code fabric.mod.json} files on the classpath. The game directory is
 * {@code run/} under the working directory, or the system property {@code c7557.gameDir}.
 */
public interface FabricLoader {
    static FabricLoader getInstance() {
        return Impl.INSTANCE;
    }

    /** The mod with this id, its version taken from its fabric.mod.json. */
    Optional<ModContainer> getModContainer(String id);

    /** Instances of every entrypoint class listed under {@code entrypoints.<key>}. */
    <T> List<T> getEntrypoints(String key, Class<T> type);

    Path getGameDir();

    Path getConfigDir();

    /** The stand-in's loader. */
    final class Impl implements FabricLoader {
        private static final FabricLoader INSTANCE = new Impl();

        private List<JsonObject> mods;

        private Impl() {
        }

        @Override
        public Optional<ModContainer> getModContainer(String id) {
            // Lookup is by the id field alone, unlike Fabric Loader, which also finds a mod by the
            // ids it lists under provides.
            return mods().stream().filter(m -> id.equals(m.get("id").getAsString())).findFirst()
                    .map(m -> m.get("version").getAsString())
                    .map(v -> () -> () -> () -> v); // container -> metadata -> version
        }

        @Override
        public <T> List<T> getEntrypoints(String key, Class<T> type) {
            List<T> out = new ArrayList<>();
            for (JsonObject m : mods()) {
                JsonObject eps = m.getAsJsonObject("entrypoints");
                if (eps == null || !eps.has(key)) continue;
                for (JsonElement e : eps.getAsJsonArray(key)) {
                    try {
                        // Each entry must be a plain class name with a no-arg constructor; Fabric
                        // Loader also accepts object entries with a value and an adapter, and
                        // method or field references.
                        out.add(type.cast(Class.forName(e.getAsString()).getDeclaredConstructor().newInstance()));
                    } catch (ReflectiveOperationException ex) {
                        throw new IllegalStateException("Entrypoint " + e.getAsString(), ex);
                    }
                }
            }
            return out;
        }

        @Override
        public Path getGameDir() {
            return dir(Path.of(System.getProperty("c7557.gameDir", "run")));
        }

        @Override
        public Path getConfigDir() {
            return dir(getGameDir().resolve("config"));
        }

        private static Path dir(Path p) {
            try {
                return Files.createDirectories(p.toAbsolutePath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        private synchronized List<JsonObject> mods() {
            if (mods == null) {
                List<JsonObject> list = new ArrayList<>();
                try {
                    for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                        try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                            list.add(JsonParser.parseReader(r).getAsJsonObject());
                        }
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                mods = list;
            }
            return mods;
        }
    }
}
