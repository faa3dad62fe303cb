package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_7157;

// Stand-in for Minecraft's integrated server: an overworld and a nether saved under the world folder, and the command manager.
public class MinecraftServer {
    /**
     * This stub holds no End dimension, unlike Minecraft, whose server loads the overworld, the
     * nether and the end.
     */
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>(); private final class_2170 commandManager;
    public MinecraftServer(Path worldDir,long seed){worlds.put(class_1937.field_25179,new class_3218(class_1937.field_25179,worldDir.resolve("data"),seed)); worlds.put(class_1937.field_25180,new class_3218(class_1937.field_25180,worldDir.resolve("DIM-1/data"),seed)); commandManager=new class_2170(class_2170.class_5364.field_25421,new class_7157(){});}
    public class_3218 method_30002(){return worlds.get(class_1937.field_25179);}
    public Iterable<class_3218> method_3738(){return worlds.values();}
    public class_2170 method_3734(){return commandManager;}
}
