package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's Screen: title, size, client and children; rendering draws the background, then each widget's message.
public abstract class class_437 {
    protected final class_2561 field_22785; protected class_310 field_22787; protected class_327 field_22793; public int field_22789, field_22790;
    private final List<class_364> children = new ArrayList<>();
    protected class_437(class_2561 title){field_22785=title;}
    public void method_25423(class_310 client,int width,int height){field_22787=client;field_22793=new class_327();field_22789=width;field_22790=height;children.clear();method_25426();}
    protected void method_25426(){}
    protected <T extends class_364> T method_37063(T child){children.add(child);return child;}
    public List<class_364> method_25396(){return children;}
    /**
     * In this stub each widget child draws only its message, centred six pixels below its top,
     * whereas Minecraft renders each drawable widget in full, texture included.
     */
    public void method_25394(class_332 context,int mouseX,int mouseY,float delta){method_25420(context,mouseX,mouseY,delta);for(class_364 child:children)if(child instanceof class_339 w)context.method_27534(field_22793,w.method_25369(),w.x+w.width/2,w.y+6,0xFFFFFF);}
    public void method_25420(class_332 context,int mouseX,int mouseY,float delta){System.out.println("background blurred and darkened");}
    public void method_25419(){field_22787.method_1507(null);}
}
