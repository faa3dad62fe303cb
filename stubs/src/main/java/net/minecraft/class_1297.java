package net.minecraft;

// Stand-in for Minecraft's Entity: a position.
public abstract class class_1297 {
    private double x, y, z;
    public double method_23317(){return x;} public double method_23318(){return y;} public double method_23321(){return z;}
    public void method_24203(double x,double y,double z){this.x=x;this.y=y;this.z=z;}
}
