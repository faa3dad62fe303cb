package net.minecraft;

import java.io.Serializable;

// Stand-in for Minecraft's NbtElement: a serializable tag with a type id.
public interface class_2520 extends Serializable { byte method_10711(); }
