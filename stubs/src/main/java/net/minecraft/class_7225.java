package net.minecraft;

// Stand-in for Minecraft's RegistryWrapper and its WrapperLookup.
public interface class_7225 { interface class_7874 {} }
