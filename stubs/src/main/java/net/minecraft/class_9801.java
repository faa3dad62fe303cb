package net.minecraft;

// Stand-in for Minecraft's BuiltBuffer: the draw mode and vertex count of a finished buffer.
public record class_9801(class_293.class_5596 mode, int vertexCount) {}
