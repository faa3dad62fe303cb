package net.minecraft;

import java.util.ArrayList;

// Stand-in for Minecraft's NbtList: a list of tags.
public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    public byte method_10711(){return 9;}
    public class_2487 method_10602(int index){return get(index) instanceof class_2487 c?c:new class_2487();}
}
