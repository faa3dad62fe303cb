package net.minecraft;

// Stand-in for Minecraft's ShaderProgram (the game's own).
public class class_5944 {}
