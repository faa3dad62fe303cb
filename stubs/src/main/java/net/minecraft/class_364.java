package net.minecraft;

// Stand-in for Minecraft's Element (a screen's child).
public interface class_364 {}
