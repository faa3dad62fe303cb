package net.minecraft;

// Stand-in for Minecraft's MinecraftClient: the one client with its world, player, window, screen and pause flag.
public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_638 field_1687; public class_746 field_1724; public class_437 field_1755; public boolean paused; private final class_1041 window = new class_1041();
    public static class_310 method_1551(){return INSTANCE;}
    public boolean method_1493(){return paused;}
    public class_1041 method_22683(){return window;}
    public void method_1507(class_437 screen){field_1755=screen; if(screen!=null)screen.method_25423(this,window.method_4489(),window.method_4506());}
}
