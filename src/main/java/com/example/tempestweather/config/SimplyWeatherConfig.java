/*
 * Keeps one process-wide config, stored as pretty-printed JSON in the loader's config directory.
 * It is loaded when the class initializes, read through get(), and saved after each change.
 */
package com.example.tempestweather.config;

import com.example.tempestweather.TempestWeather;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class SimplyWeatherConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("simply-weather.json");
    /**
     * This field must stay below GSON and CONFIG_PATH, because static fields initialize top-down
     * and loadInternal reads both.
     */
    private static SimplyWeatherConfig INSTANCE = loadInternal();
    public CloudResolution cloudResolution = CloudResolution.P720;
    public static SimplyWeatherConfig get(){return INSTANCE;}
    /**
     * Swaps in a fresh object, so references taken earlier from get() keep the old values.
     */
    public static void reload(){INSTANCE=loadInternal();}
    /**
     * Write failures are logged and swallowed, so callers never see an exception and the file may
     * stay unchanged.
     */
    public void save(){ try{Files.createDirectories(CONFIG_PATH.getParent()); try(Writer writer=Files.newBufferedWriter(CONFIG_PATH)){GSON.toJson(this,writer);}}catch(IOException e){TempestWeather.LOGGER.error("Could not save Simply Weather config to {}",CONFIG_PATH,e);} }
    public void reset(){cloudResolution=CloudResolution.P720;save();}
    /**
     * A missing file is created with defaults. An empty file, which makes fromJson return null,
     * yields defaults in memory. A null resolution becomes P720. Any read or parse exception
     * returns defaults and overwrites the existing file with them.
     */
    private static SimplyWeatherConfig loadInternal(){ if(!Files.exists(CONFIG_PATH)){SimplyWeatherConfig defaults=new SimplyWeatherConfig();defaults.save();return defaults;} try(Reader reader=Files.newBufferedReader(CONFIG_PATH)){SimplyWeatherConfig loaded=GSON.fromJson(reader,SimplyWeatherConfig.class);if(loaded==null)loaded=new SimplyWeatherConfig(); if(loaded.cloudResolution==null)loaded.cloudResolution=CloudResolution.P720; return loaded;}catch(Exception e){TempestWeather.LOGGER.warn("Could not read Simply Weather config; using defaults.",e);SimplyWeatherConfig defaults=new SimplyWeatherConfig();defaults.save();return defaults;} }
}
