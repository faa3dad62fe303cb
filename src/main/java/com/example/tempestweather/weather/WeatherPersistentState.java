/*
 * Keeps a list of storm cells, a spawn countdown and an initialized flag as saved data, rebuilding
 * them from a tag in fromNbt and writing them back in method_75 under the keys Cells, SpawnTimer
 * and Initialized. Callers read and change the state through the accessors, including the cell
 * list itself.
 */
package com.example.tempestweather.weather;

import com.example.tempestweather.TempestWeather;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_7225;

public final class WeatherPersistentState extends class_18 {
    public static final String ID = "tempestweather_local_weather";

    /**
     * Fresh state comes from the no-argument constructor and loaded state from fromNbt.
     */
    public static final class_18.class_8645<WeatherPersistentState> TYPE = new class_18.class_8645<>(
            WeatherPersistentState::new,
            WeatherPersistentState::fromNbt,
            null
    );

    private final List<StormCell> cells = new ArrayList<>();
    /**
     * fromNbt uses the same 200 when SpawnTimer is absent, so a tag without it starts like a new
     * state.
     */
    private int spawnTimer = 200;
    private boolean initialized = false;

    public static WeatherPersistentState fromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        WeatherPersistentState state = new WeatherPersistentState();
        state.spawnTimer = nbt.method_10545("SpawnTimer") ? nbt.method_10550("SpawnTimer") : 200;
        state.initialized = nbt.method_10577("Initialized");

        // 10 is the compound tag type id
        class_2499 list = nbt.method_10554("Cells", 10);
        for (int i = 0; i < list.size(); i++) {
            // A cell that throws while parsing is logged with its index and skipped, so one bad
            // entry doesn't block the rest; if entry 2 of 5 fails, 4 cells load.
            try {
                state.cells.add(StormCell.fromNbt(list.method_10602(i)));
            } catch (Exception e) {
                TempestWeather.LOGGER.warn("Skipping invalid saved Simply Weather cell {}", i, e);
            }
        }

        TempestWeather.LOGGER.info("Loaded {} persistent Simply Weather cell(s).", state.cells.size());
        return state;
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        class_2499 list = new class_2499();
        // Cells are written in list order, so loading restores that order.
        for (StormCell cell : this.cells) {
            list.add(cell.toNbt());
        }
        nbt.method_10566("Cells", list);
        nbt.method_10569("SpawnTimer", this.spawnTimer);
        nbt.method_10556("Initialized", this.initialized);
        return nbt;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it are written on the next
     * save.
     */
    public List<StormCell> cells() {
        return this.cells;
    }

    public int spawnTimer() {
        return this.spawnTimer;
    }

    public void setSpawnTimer(int spawnTimer) {
        this.spawnTimer = spawnTimer;
    }

    public boolean initialized() {
        return this.initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
}
