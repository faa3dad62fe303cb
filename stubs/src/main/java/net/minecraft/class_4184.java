package net.minecraft;

import org.joml.Vector3f;

// Stand-in for Minecraft's Camera: a position and its forward, up and left vectors.
public class class_4184 {
    public class_243 pos = new class_243(0, 0, 0); public final Vector3f forward = new Vector3f(0, 0, 1), up = new Vector3f(0, 1, 0), left = new Vector3f(1, 0, 0);
    public class_243 method_19326(){return pos;} public Vector3f method_19335(){return forward;} public Vector3f method_19336(){return up;} public Vector3f method_35689(){return left;}
}
