/*
 * Server-side entry point that registers network payloads and commands, then ties
 * LocalWeatherManager to the world lifecycle. The manager is ticked at the end of each world tick
 * and removed when a world unloads. Only the world whose key equals class_1937.field_25179 is
 * ticked, so weather state for any other world is never advanced here.
 */
package com.example.tempestweather;

import com.example.tempestweather.command.TempestCommands;
import com.example.tempestweather.network.WeatherNetworking;
import com.example.tempestweather.weather.LocalWeatherManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TempestWeather implements ModInitializer {
    public static final String MOD_ID = "tempestweather";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Enables verbose Veil shader error output.
        System.setProperty("veil.verboseShaderErrors", "true");

        WeatherNetworking.registerPayloads();
        TempestCommands.register();

        // Registering the unload hook next to the tick hook pairs each world's manager lookup with
        // its removal once that world unloads.
        ServerTickEvents.END_WORLD_TICK.register(this::tickWorld);
        ServerWorldEvents.UNLOAD.register((server, world) -> LocalWeatherManager.remove(world));

        LOGGER.info("Simply Weather initialized: localized weather cells enabled.");
    }

    private void tickWorld(class_3218 world) {
        if (world.method_27983().equals(class_1937.field_25179)) {
            LocalWeatherManager.get(world).tick();
        }
    }
}
