package net.minecraft;

// Stand-in for Minecraft's BufferRenderer: prints the quads drawn.
public class class_286 {
    public static void method_43433(class_9801 buffer){System.out.println("drew "+buffer.vertexCount()/4+" quads");}
}
