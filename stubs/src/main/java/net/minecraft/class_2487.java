package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

// Stand-in for Minecraft's NbtCompound: named values; a missing or mistyped key reads as zero, empty or false.
public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new HashMap<>();
    private Number number(String key){return values.get(key) instanceof Number n?n:0;}
    public byte method_10711(){return 10;}
    public boolean method_10545(String key){return values.containsKey(key);}
    public class_2520 method_10566(String key,class_2520 element){return (class_2520)values.put(key,element);}
    public void method_10582(String key,String value){values.put(key,value);} public String method_10558(String key){return values.get(key) instanceof String s?s:"";}
    public void method_10549(String key,double value){values.put(key,value);} public double method_10574(String key){return number(key).doubleValue();}
    public void method_10548(String key,float value){values.put(key,value);} public float method_10583(String key){return number(key).floatValue();}
    public void method_10569(String key,int value){values.put(key,value);} public int method_10550(String key){return number(key).intValue();}
    public void method_10544(String key,long value){values.put(key,value);} public long method_10537(String key){return number(key).longValue();}
    public void method_10556(String key,boolean value){values.put(key,(byte)(value?1:0));} public boolean method_10577(String key){return number(key).byteValue()!=0;}
    /**
     * A UUID is held as one object here, whereas Minecraft stores it as an array of four ints.
     */
    public void method_25927(String key,UUID value){values.put(key,value);} public boolean method_25928(String key){return values.get(key) instanceof UUID;} public UUID method_25926(String key){return (UUID)values.get(key);}
    public class_2499 method_10554(String key,int type){return values.get(key) instanceof class_2499 l&&(l.isEmpty()||l.get(0).method_10711()==type)?l:new class_2499();}
}
