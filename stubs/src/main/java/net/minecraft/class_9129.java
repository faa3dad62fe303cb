package net.minecraft;

// Stand-in for Minecraft's RegistryByteBuf: the packet buffer used for play payloads.
public class class_9129 extends class_2540 {
    public class_9129(){} public class_9129(byte[] bytes){super(bytes);}
}
