package net.minecraft;

// Stand-in for Minecraft's DataFixTypes: no data fixing here.
public enum class_4284 {}
