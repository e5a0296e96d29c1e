// Stand-in for Fabric Loader's FabricLoader: the mods whose fabric.mod.json is on the classpath, and the game ("minecraft").
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.metadata.ModMetadata;

/**
 * What the launcher tells the loader is read from system properties when asked: fabric.gameVersion, fabric.gameDir
 * (default: the working directory), fabric.side (client or server, default client) and fabric.development.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private final Map<String, List<String>> entrypoints = new HashMap<>();

    private FabricLoader() {
        // Only the game is added besides the classpath mods, while Fabric Loader also lists
        // built-in entries such as java and fabricloader.
        this.mods.put("minecraft", new ModContainer(new ModMetadata("minecraft", () -> System.getProperty("fabric.gameVersion"))));
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    final JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    final String id = json.get("id").getAsString();
                    final String version = json.get("version").getAsString();
                    this.mods.put(id, new ModContainer(new ModMetadata(id, () -> version)));
                    if (json.has("entrypoints")) {
                        // Each entrypoint entry is read as a plain class name, unlike Fabric
                        // Loader, which also accepts objects with an adapter and value, and
                        // Class::member references.
                        json.getAsJsonObject("entrypoints").entrySet().forEach(entry -> entry.getValue().getAsJsonArray()
                                .forEach(name -> this.entrypoints.computeIfAbsent(entry.getKey(), key -> new ArrayList<>()).add(name.getAsString())));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return this.mods.containsKey(id);
    }

    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(this.mods.get(id));
    }

    /**
     * A new instance of each class named under the key in the mods' entrypoints.
     */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        final List<T> instances = new ArrayList<>();
        for (String name : this.entrypoints.getOrDefault(key, List.of())) {
            try {
                instances.add(type.cast(Class.forName(name, true, FabricLoader.class.getClassLoader()).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create entrypoint " + name, e);
            }
        }
        return instances;
    }

    public EnvType getEnvironmentType() {
        return EnvType.valueOf(System.getProperty("fabric.side", "client").toUpperCase(Locale.ROOT));
    }

    public boolean isDevelopmentEnvironment() {
        return Boolean.getBoolean("fabric.development");
    }

    public Path getGameDir() {
        return Path.of(System.getProperty("fabric.gameDir", "."));
    }

    public Path getConfigDir() {
        // The directory is not created here, while Fabric Loader creates it when it is missing.
        return this.getGameDir().resolve("config");
    }
}
