package net.minecraft;

// Stand-in for Minecraft's ClientWorld: the world under a clear midday sky, white clouds at full brightness.
public class class_638 extends class_1937 {
    public class_638(class_5321<class_1937> key){super(key);}
    public class_243 method_23785(float tickDelta){return new class_243(1, 1, 1);}
    public float method_23783(float tickDelta){return 1;}
}
