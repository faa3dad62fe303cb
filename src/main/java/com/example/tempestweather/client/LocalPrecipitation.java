package com.example.tempestweather.client;

import com.example.tempestweather.weather.StormCell;

import java.util.Random;

import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2902;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * The splashes and sound the game gives its own rain, which the mod switches off, driven by the
 * local cells at the player instead.
 */
public final class LocalPrecipitation {
    private static final Random RANDOM = new Random();
    private static int soundTimer;
    private LocalPrecipitation() {}
    public static void tick(class_310 client){
        class_638 world=client.field_1687; class_746 player=client.field_1724;
        if(world==null||player==null||!world.method_27983().equals(class_1937.field_25179))return;
        // The strongest cell at the player's x/z sets the rain, the same rule LocalWeatherRenderer uses.
        float rain=0F; for(StormCell cell:ClientWeatherState.cells())rain=Math.max(rain,cell.coverageAt(player.method_23317(),player.method_23321())*cell.rainIntensity());
        if(rain<0.035F)return;
        // Splashes land on the surface at random spots within about 10 blocks; heavier rain gives more.
        for(int i=0,drops=1+(int)(rain*10F);i<drops;i++){double x=player.method_23317()+(RANDOM.nextDouble()-.5)*20,z=player.method_23321()+(RANDOM.nextDouble()-.5)*20; int y=world.method_8624(class_2902.class_2903.field_13197,class_3532.method_15357(x),class_3532.method_15357(z)); world.method_8406(class_2398.field_11242,x,y,z,0,0,0);}
        // The rain sound plays every fourth tick, louder the heavier the rain.
        if(++soundTimer>=4){soundTimer=0;world.method_8486(player.method_23317(),player.method_23318()+1,player.method_23321(),class_3417.field_14946,class_3419.field_15252,0.1F+rain*0.4F,1F,false);}
    }
}
