package net.minecraft;

// Stand-in for Minecraft's Heightmap and its Type.
public class class_2902 { public enum class_2903 { field_13197 } }
