package net.minecraft;

// Stand-in for Minecraft's Window: an 854 x 480 framebuffer.
public class class_1041 {
    private final int framebufferWidth = 854, framebufferHeight = 480;
    public int method_4489(){return framebufferWidth;} public int method_4506(){return framebufferHeight;}
}
