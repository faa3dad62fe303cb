/*
 * Client entry point that connects synced weather to rendering. Sync payloads replace
 * ClientWeatherState's cell list and a disconnect clears it. Each client tick advances the cells
 * unless method_1493 returns true, then runs LocalPrecipitation. Empty cloud and weather renderers
 * registered for class_1937.field_25179 replace the built-in ones, and the cloud and rain
 * renderers run at the LAST world-render stage, clouds registered first.
 */
package com.example.tempestweather.client;

import com.example.tempestweather.network.WeatherSyncPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.DimensionRenderingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1937;

public final class TempestWeatherClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(WeatherSyncPayload.ID, (payload, context) -> ClientWeatherState.replaceWith(payload.cells()));
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> ClientWeatherState.clear());
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Only cell ticking is gated here; LocalPrecipitation.tick runs on every client tick
            // regardless.
            if (!client.method_1493()) {
                ClientWeatherState.tick();
            }
            LocalPrecipitation.tick(client);
        });

        // Disable vanilla cloud/weather rendering; the mod draws its own clouds and rain.
        DimensionRenderingRegistry.registerCloudRenderer(class_1937.field_25179, context -> {
        });
        DimensionRenderingRegistry.registerWeatherRenderer(class_1937.field_25179, context -> {
        });

        WorldRenderEvents.LAST.register(CloudVolumeRenderer::render);
        WorldRenderEvents.LAST.register(LocalWeatherRenderer::render);
    }
}
