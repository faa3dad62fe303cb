/*
 * Builds a settings screen whose buttons cycle the cloud resolution preset, reset it to 720p and
 * close, with centered text above and below them. Each button writes straight into the shared
 * SimplyWeatherConfig instance and saves at once. Closing saves again and then reopens the screen
 * passed in as parent.
 */
package com.example.tempestweather.client.config;

import com.example.tempestweather.config.CloudResolution;
import com.example.tempestweather.config.SimplyWeatherConfig;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class SimplyWeatherConfigScreen extends class_437 {
    private final class_437 parent;
    private class_4185 resolutionButton;
    public SimplyWeatherConfigScreen(class_437 parent) { super(class_2561.method_43470("Simply Weather Settings")); this.parent = parent; }
    @Override protected void method_25426() {
        // x is the horizontal center; y puts the top button 38 units above the vertical middle,
        // and the other rows are offsets from it.
        int x=this.field_22789/2, y=this.field_22790/2-38;
        // Each click moves one step along the preset order and wraps after NATIVE, saves, and
        // relabels the button from the config so the label matches what was stored.
        resolutionButton=class_4185.method_46430(resolutionText(), b->{ SimplyWeatherConfig c=SimplyWeatherConfig.get(); c.cloudResolution=c.cloudResolution.next(); c.save(); b.method_25355(resolutionText()); }).method_46434(x-110,y,220,20).method_46431();
        method_37063(resolutionButton);
        // reset() already saves. The cycle button is relabelled through the field because this
        // lambda's own argument is the reset button.
        method_37063(class_4185.method_46430(class_2561.method_43470("Reset to 720p"), b->{ SimplyWeatherConfig.get().reset(); resolutionButton.method_25355(resolutionText()); }).method_46434(x-110,y+28,108,20).method_46431());
        // The two lower buttons are each 108 wide, with a 4-unit gap either side of center, so
        // together they span the same 220 as the button above.
        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b->method_25419()).method_46434(x+2,y+28,108,20).method_46431());
    }
    private class_2561 resolutionText(){ return class_2561.method_43470("Cloud Resolution: "+SimplyWeatherConfig.get().cloudResolution.displayName()); }
    // Scales the native framebuffer to the preset's height, keeping the aspect ratio.
    private String framebufferEstimate(){ class_310 client=class_310.method_1551(); int w=Math.max(1,client.method_22683().method_4489()), h=Math.max(1,client.method_22683().method_4506()); CloudResolution r=SimplyWeatherConfig.get().cloudResolution; if(r==CloudResolution.NATIVE) return w+" × "+h; int target=r.targetHeight(); int ow=Math.max(1, Math.round(w*((float)target/h))); return ow+" × "+target; }
    /**
     * The estimate is recomputed every frame. For example, a 2560 × 1440 size with the 720p preset
     * gives round(2560 × 720 / 1440) = 1280, shown as "1280 × 720". NATIVE shows the raw size, and
     * the Math.max(1, …) guards keep the height from being zero in the division.
     */
    @Override public void method_25394(class_332 ctx,int mx,int my,float delta){ super.method_25394(ctx,mx,my,delta); int x=this.field_22789/2; ctx.method_27534(this.field_22793,this.field_22785,x,this.field_22790/2-80,0xFFFFFF); ctx.method_27534(this.field_22793,class_2561.method_43470("Internal framebuffer: "+framebufferEstimate()),x,this.field_22790/2+24,0xD0D0D0); ctx.method_27534(this.field_22793,class_2561.method_43470("Minecraft stays native; only the ray-marched clouds use this resolution."),x,this.field_22790/2+38,0xA0A0A0); ctx.method_27534(this.field_22793,class_2561.method_43470("If a preset cannot load, Simply Weather automatically uses its safe 72% fallback."),x,this.field_22790/2+52,0xA0A0A0); }
    /**
     * Saves before leaving. The parent is only opened when field_22787 is non-null.
     */
    @Override public void method_25419(){ SimplyWeatherConfig.get().save(); if(field_22787!=null) field_22787.method_1507(parent); }
}
