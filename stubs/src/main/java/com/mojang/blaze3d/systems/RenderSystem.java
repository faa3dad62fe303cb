package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.class_5944;

// Stand-in for Blaze3D's RenderSystem: keeps the render state it is given.
public final class RenderSystem {
    public static boolean blend, depthTest, depthMask = true, cull = true; public static Supplier<class_5944> shader;
    public static void enableBlend(){blend=true;} public static void disableBlend(){blend=false;} public static void defaultBlendFunc(){}
    public static void enableDepthTest(){depthTest=true;} public static void depthMask(boolean mask){depthMask=mask;}
    public static void enableCull(){cull=true;} public static void disableCull(){cull=false;}
    public static void setShader(Supplier<class_5944> program){shader=program;}
}
