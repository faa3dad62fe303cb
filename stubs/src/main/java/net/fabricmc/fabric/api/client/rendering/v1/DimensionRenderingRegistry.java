package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_5321;

// Stand-in for Fabric API's DimensionRenderingRegistry: cloud and weather renderers that replace the vanilla ones per dimension.
public final class DimensionRenderingRegistry {
    private static final Map<class_5321<class_1937>, CloudRenderer> CLOUDS = new HashMap<>(); private static final Map<class_5321<class_1937>, WeatherRenderer> WEATHER = new HashMap<>();
    public static void registerCloudRenderer(class_5321<class_1937> key,CloudRenderer renderer){CLOUDS.put(key,renderer);}
    public static void registerWeatherRenderer(class_5321<class_1937> key,WeatherRenderer renderer){WEATHER.put(key,renderer);}
    public static CloudRenderer getCloudRenderer(class_5321<class_1937> key){return CLOUDS.get(key);}
    public static WeatherRenderer getWeatherRenderer(class_5321<class_1937> key){return WEATHER.get(key);}
    public interface CloudRenderer { void render(WorldRenderContext context); }
    public interface WeatherRenderer { void render(WorldRenderContext context); }
}
