package net.minecraft;

// Stand-in for Minecraft's PacketDecoder.
public interface class_9141<B, T> { T decode(B buf); }
