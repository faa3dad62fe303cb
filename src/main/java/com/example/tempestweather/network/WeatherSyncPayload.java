/*
 * Carries an immutable list of storm cells in one sync message. Its codec writes the count and
 * then each cell, and reads them back in the same order.
 */
package com.example.tempestweather.network;

import com.example.tempestweather.TempestWeather;
import com.example.tempestweather.weather.StormCell;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record WeatherSyncPayload(List<StormCell> cells) implements class_8710 {
    /**
     * The packet id is sync_cells under the mod's namespace.
     */
    public static final class_8710.class_9154<WeatherSyncPayload> ID = new class_8710.class_9154<>(class_2960.method_60655(TempestWeather.MOD_ID, "sync_cells"));
    public static final class_9139<class_9129, WeatherSyncPayload> CODEC = class_8710.method_56484(WeatherSyncPayload::write, WeatherSyncPayload::read);
    /**
     * List.copyOf makes the list unmodifiable and throws on a null list or a null element.
     */
    public WeatherSyncPayload { cells = List.copyOf(cells); }
    /**
     * The count goes first so read knows how many cells to decode, and each cell's fields come
     * from StormCell.write in a fixed order.
     */
    private static void write(WeatherSyncPayload payload, class_9129 buf){buf.method_10804(payload.cells.size()); for(StormCell c: payload.cells)c.write(buf);}
    /**
     * Allocation follows the received count. Each StormCell.read must consume exactly what write
     * produced, or the following cells misalign.
     */
    private static WeatherSyncPayload read(class_9129 buf){int size=buf.method_10816(); List<StormCell> cells=new ArrayList<>(size); for(int i=0;i<size;i++)cells.add(StormCell.read(buf)); return new WeatherSyncPayload(cells);}
    @Override public class_8710.class_9154<? extends class_8710> method_56479(){return ID;}
}
