package net.minecraft;

// Stand-in for Minecraft's LightningEntity.
public class class_1538 extends class_1297 {}
