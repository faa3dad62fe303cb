package com.example.tempestweather.network;

import com.example.tempestweather.weather.StormCell;

import java.util.Collection;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public final class WeatherNetworking {
    private WeatherNetworking() {}
    /**
     * Registers the server-to-client payload type. This must run before any send.
     */
    public static void registerPayloads() { PayloadTypeRegistry.playS2C().register(WeatherSyncPayload.ID, WeatherSyncPayload.CODEC); }
    /**
     * Sends a snapshot copy of every cell, so later ticks of the live cells don't touch the payload.
     */
    public static void send(class_3222 player, Collection<StormCell> cells) { ServerPlayNetworking.send(player, new WeatherSyncPayload(cells.stream().map(StormCell::copy).toList())); }
}
