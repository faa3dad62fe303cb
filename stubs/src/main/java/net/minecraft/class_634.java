package net.minecraft;

// Stand-in for Minecraft's ClientPlayNetworkHandler.
public class class_634 {}
