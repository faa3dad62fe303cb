/*
 * Holds the client's copy of the synced storm cells as a volatile, unmodifiable list. Network
 * callbacks swap in a whole new snapshot, the client tick advances each cell in place, and
 * renderers read the current list without locking.
 */
package com.example.tempestweather.client;

import com.example.tempestweather.weather.StormCell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ClientWeatherState {
    private static volatile List<StormCell> cells = List.of();

    private ClientWeatherState() {
    }

    public static void replaceWith(List<StormCell> syncedCells) {
        // Copying before wrapping keeps later changes to the caller's list out of what renderers
        // see; readers get either the old list or the new one whole.
        cells = Collections.unmodifiableList(new ArrayList<>(syncedCells));
    }

    public static void tick() {
        for (StormCell cell : cells) {
            cell.tick();
        }
    }

    public static List<StormCell> cells() {
        return cells;
    }

    public static void clear() {
        cells = List.of();
    }
}
