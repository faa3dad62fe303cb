package net.minecraft;

// Stand-in for Minecraft's PacketCodec.
public interface class_9139<B, V> { V decode(B buf); void encode(B buf,V value); }
