package net.minecraft;

// Stand-in for Minecraft's BlockPos.
public class class_2338 {
    final int x, y, z;
    private class_2338(int x,int y,int z){this.x=x;this.y=y;this.z=z;}
    public static class_2338 method_49637(double x,double y,double z){return new class_2338(class_3532.method_15357(x),class_3532.method_15357(y),class_3532.method_15357(z));}
}
