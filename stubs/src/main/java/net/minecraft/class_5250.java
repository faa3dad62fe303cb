package net.minecraft;

// Stand-in for Minecraft's MutableText.
public class class_5250 implements class_2561 {
    private final String string;
    class_5250(String string){this.string=string;}
    public String getString(){return string;}
}
