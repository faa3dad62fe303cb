package net.minecraft;

// Stand-in for Minecraft's ClientPlayerEntity.
public class class_746 extends class_1297 {}
