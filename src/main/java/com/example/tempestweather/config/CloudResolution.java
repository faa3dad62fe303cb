/*
 * Lists the cloud resolution presets, each with a label, a pipeline name and a target height.
 */
package com.example.tempestweather.config;

import com.example.tempestweather.TempestWeather;

import net.minecraft.class_2960;

public enum CloudResolution {
    /**
     * Declaration order is the cycling order for next() and previous(). NATIVE's height of 0 is
     * never divided by, because callers check for NATIVE first.
     */
    P360("360p", "clouds_360", 360), P480("480p", "clouds_480", 480), P540("540p", "clouds_540", 540), P720("720p", "clouds_720", 720), P900("900p", "clouds_900", 900), P1080("1080p", "clouds_1080", 1080), NATIVE("Native", "clouds_native", 0);
    private final String displayName, pipelineName; private final int targetHeight;
    CloudResolution(String displayName, String pipelineName, int targetHeight){this.displayName=displayName;this.pipelineName=pipelineName;this.targetHeight=targetHeight;}
    /**
     * The identifier joins the mod id with the pipeline name, such as clouds_720.
     */
    public String displayName(){return displayName;} public String pipelineName(){return pipelineName;} public class_2960 pipelineId(){return class_2960.method_60655(TempestWeather.MOD_ID,pipelineName);} public int targetHeight(){return targetHeight;}
    /**
     * The steps wrap at both ends: NATIVE.next() is (6+1)%7 = 0, which is P360, and
     * P360.previous() is (0-1+7)%7 = 6, which is NATIVE.
     */
    public CloudResolution next(){CloudResolution[] v=values();return v[(ordinal()+1)%v.length];} public CloudResolution previous(){CloudResolution[] v=values();return v[(ordinal()-1+v.length)%v.length];}
}
