package net.minecraft;

// Stand-in for Minecraft's RenderTickCounter.
public interface class_9779 { float method_60637(boolean ignoreFreeze); }
