package net.minecraft;

// Stand-in for Minecraft's World: a flat world with a registry key, time, weather flags, and counted particles and sounds.
public abstract class class_1937 {
    public static final class_5321<class_1937> field_25179 = new class_5321<>(), field_25180 = new class_5321<>();
    private static final int SURFACE_Y = 64;
    private final class_5321<class_1937> key; public long time; public boolean raining, thundering; public int particles, sounds;
    protected class_1937(class_5321<class_1937> key){this.key=key;}
    public class_5321<class_1937> method_27983(){return key;}
    public long method_8510(){return time;}
    public boolean method_8419(){return raining;} public boolean method_8546(){return thundering;}
    /**
     * Every column gives 64 here, unlike Minecraft, where the height comes from the chunk's
     * heightmap.
     */
    public int method_8624(class_2902.class_2903 type,int x,int z){return SURFACE_Y;}
    public boolean method_8311(class_2338 pos){return pos.y>=SURFACE_Y;}
    public void method_8406(class_2394 particle,double x,double y,double z,double vx,double vy,double vz){particles++;}
    public void method_8486(double x,double y,double z,class_3414 sound,class_3419 category,float volume,float pitch,boolean useDistance){sounds++;}
}
