package net.minecraft;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's ServerWorld: its players, seed, saved-state manager, weather setter and spawned entities (lightning bolts are printed).
public class class_3218 extends class_1937 {
    private final List<class_3222> players = new ArrayList<>(); private final class_26 states; private final long seed;
    public class_3218(class_5321<class_1937> key,Path dataDir,long seed){super(key);this.states=new class_26(dataDir);this.seed=seed;}
    public List<class_3222> method_18456(){return players;}
    public class_26 method_17983(){return states;}
    public long method_8412(){return seed;}
    /**
     * Both durations are ignored here, unlike Minecraft, which keeps them to time the next weather
     * change.
     */
    public void method_27910(int clearDuration,int rainDuration,boolean raining,boolean thundering){this.raining=raining;this.thundering=thundering;}
    public boolean method_8649(class_1297 entity){if(entity instanceof class_1538)System.out.printf("lightning bolt at %.1f %.1f %.1f%n",entity.method_23317(),entity.method_23318(),entity.method_23321());return true;}
}
