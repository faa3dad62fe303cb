package net.minecraft;

// Stand-in for Minecraft's BuiltBuffer: the vertex count of a finished buffer.
public record class_9801(int vertexCount) {}
