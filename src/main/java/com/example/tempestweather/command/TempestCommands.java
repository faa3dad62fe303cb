/*
 * Builds the /tempest command tree through Fabric's command registration event. spawn takes a
 * cloud type word and an optional strength, while list and clear take no arguments. Each handler
 * looks up the overworld's LocalWeatherManager through manager() on every call and reports through
 * the command source. The int each handler returns is the command's result: 1 for a spawn, or the
 * number of cells listed or removed, with 0 when nothing happened.
 */
package com.example.tempestweather.command;

import com.example.tempestweather.weather.CloudType;
import com.example.tempestweather.weather.LocalWeatherManager;
import com.example.tempestweather.weather.StormCell;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;
import net.minecraft.class_2561;

/**
 * The /tempest admin command, for operators (permission level 2). It acts on the manager of the
 * server's overworld, the only dimension with weather cells.
 */
public final class TempestCommands {
    private TempestCommands() {}
    /**
     * Strength is bounded to 0.1..1 by its argument type, so a value such as 1.5 fails while
     * parsing and never reaches spawn. Without the argument, spawn runs at strength 1.
     */
    public static void register(){ CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("tempest").requires(source -> source.method_9259(2))
        .then(class_2170.method_9247("spawn").then(class_2170.method_9244("type", StringArgumentType.word()).executes(c -> spawn(c.getSource(), StringArgumentType.getString(c, "type"), 1F))
            .then(class_2170.method_9244("strength", FloatArgumentType.floatArg(0.1F, 1F)).executes(c -> spawn(c.getSource(), StringArgumentType.getString(c, "type"), FloatArgumentType.getFloat(c, "strength"))))))
        .then(class_2170.method_9247("list").executes(c -> list(c.getSource())))
        .then(class_2170.method_9247("clear").executes(c -> clear(c.getSource()))))); }
    /**
     * The manager is looked up afresh on every call and not held, so a command always acts on
     * whichever manager the world holds at that moment.
     */
    private static LocalWeatherManager manager(class_2168 source){return LocalWeatherManager.get(source.method_9211().method_30002());}
    /**
     * The type name is matched in any case. An unknown type spawns nothing and names the valid ones.
     */
    private static int spawn(class_2168 source,String typeName,float strength){
        // valueOf matches constant names exactly, so the name is upper-cased first: "stratus" and
        // "STRATUS" both give STRATUS. On failure, the error lists every constant in lower case,
        // for example towering_cumulus, and the command returns 0.
        CloudType type; try{type=CloudType.valueOf(typeName.toUpperCase(Locale.ROOT));}catch(IllegalArgumentException e){source.method_9213(class_2561.method_43470("Unknown cloud type '"+typeName+"'. Valid types: "+Arrays.stream(CloudType.values()).map(t->t.name().toLowerCase(Locale.ROOT)).collect(Collectors.joining(", "))));return 0;}
        // The cell is placed at the source's x and z. Its radius comes from spawnCell, not from
        // the command, for example 727 for cumulonimbus at 1 and 278 for stratus at 0.5.
        class_243 pos=source.method_9222(); StormCell cell=manager(source).spawnCell(type,pos.field_1352,pos.field_1350,strength);
        // %.0f rounds position and radius to whole blocks. The true flag also sends the message to
        // other operators.
        source.method_9226(()->class_2561.method_43470(String.format(Locale.ROOT,"Spawned %s at %.0f, %.0f with radius %.0f",type.name().toLowerCase(Locale.ROOT),cell.x(),cell.z(),cell.radius())),true); return 1;
    }
    private static int list(class_2168 source){
        // An empty list answers with a message and returns 0, so listing nothing counts as no
        // success.
        List<StormCell> cells=manager(source).cells(); if(cells.isEmpty()){source.method_9226(()->class_2561.method_43470("No storm cells."),false);return 0;}
        // Each cell gets its own line, such as "cumulonimbus GROWING at 0, 0 intensity 0.88 rain
        // 0.00". Math.round turns the double coordinates into longs for %d.
        for(StormCell c:cells)source.method_9226(()->class_2561.method_43470(String.format(Locale.ROOT,"%s %s at %d, %d intensity %.2f rain %.2f",c.type().name().toLowerCase(Locale.ROOT),c.phase(),Math.round(c.x()),Math.round(c.z()),c.intensity(),c.rainIntensity())),false);
        return cells.size();
    }
    /**
     * The count is taken before clear() empties the list, so both the message and the result give
     * how many cells were removed, or 0 if there were none.
     */
    private static int clear(class_2168 source){LocalWeatherManager manager=manager(source); int removed=manager.cells().size(); manager.clear(); source.method_9226(()->class_2561.method_43470("Removed "+removed+" storm cell(s)."),true); return removed;}
}
