package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.class_5944;

// Stand-in for Blaze3D's RenderSystem: the render state calls, which have no GPU to reach here.
public final class RenderSystem {
    public static void enableBlend(){} public static void disableBlend(){} public static void defaultBlendFunc(){}
    public static void enableDepthTest(){} public static void depthMask(boolean mask){}
    public static void enableCull(){} public static void disableCull(){}
    public static void setShader(Supplier<class_5944> program){}
}
