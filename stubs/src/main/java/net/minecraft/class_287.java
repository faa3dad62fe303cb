package net.minecraft;

// Stand-in for Minecraft's BufferBuilder: counts the vertices it is given.
public class class_287 implements class_4588 {
    private int vertices;
    public class_4588 method_22912(float x,float y,float z){vertices++;return this;}
    public class_4588 method_22915(float red,float green,float blue,float alpha){return this;}
    public class_9801 method_60794(){return vertices==0?null:new class_9801(vertices);}
}
