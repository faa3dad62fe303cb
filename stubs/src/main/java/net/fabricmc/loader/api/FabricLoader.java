package net.fabricmc.loader.api;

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
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

// Stand-in for Fabric Loader's FabricLoader: the game folder is the working directory; entrypoints are created once from the fabric.mod.json files on the classpath.
public interface FabricLoader {
    static FabricLoader getInstance(){return Loader.INSTANCE;}
    Path getConfigDir();
    <T> List<T> getEntrypoints(String key,Class<T> type);
}

final class Loader implements FabricLoader {
    static final Loader INSTANCE = new Loader();
    private final Map<String, Object> instances = new HashMap<>();
    public Path getConfigDir(){return Path.of("config").toAbsolutePath();}
    public <T> List<T> getEntrypoints(String key,Class<T> type){
        List<T> entrypoints = new ArrayList<>();
        try {
            for (URL url : Collections.list(Loader.class.getClassLoader().getResources("fabric.mod.json"))) try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject all = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                // Each entry must be a bare class-name string here, while Fabric Loader also
                // accepts objects with a value and an adapter, and field or method references.
                if (all != null && all.has(key)) for (JsonElement name : all.getAsJsonArray(key)) entrypoints.add(type.cast(instances.computeIfAbsent(name.getAsString(), Loader::create)));
            }
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return entrypoints;
    }
    private static Object create(String className){try{return Class.forName(className).getDeclaredConstructor().newInstance();}catch(ReflectiveOperationException e){throw new IllegalStateException("Could not create entrypoint "+className,e);}}
}
