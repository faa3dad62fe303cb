package net.minecraft;

// Stand-in for Minecraft's RegistryKey: one instance per world, compared by identity.
public final class class_5321<T> {
    class_5321() {}
}
