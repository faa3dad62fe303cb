package net.minecraft;

// Stand-in for Minecraft's RegistryKey: one interned instance per id.
public final class class_5321<T> {
    private final String id;
    class_5321(String id){this.id=id;}
    @Override public String toString(){return id;}
}
