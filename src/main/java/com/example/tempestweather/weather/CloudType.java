/*
 * Holds per-type constants: storminess, base radius and height, and opacity.
 */
package com.example.tempestweather.weather;

public enum CloudType {
    CUMULUS(0.18F, 120, 30, 0.76F), STRATUS(0.10F, 260, 18, 0.62F), TOWERING_CUMULUS(0.34F, 235, 78, 0.86F),
    CUMULONIMBUS(0.88F, 460, 165, 0.995F), SHELF(0.72F, 620, 52, 0.975F), MAMMATUS(0.56F, 360, 68, 0.95F);
    public final float storminess; public final double baseRadius, baseHeight; public final float opacity;
    CloudType(float storminess,double baseRadius,double baseHeight,float opacity){this.storminess=storminess;this.baseRadius=baseRadius;this.baseHeight=baseHeight;this.opacity=opacity;}
    /**
     * Exactly these three types gate lightning, use the wider radius range, and get the stronger
     * rain curve in StormCell.
     */
    public boolean isThunderstorm(){return this==CUMULONIMBUS||this==SHELF||this==MAMMATUS;}
}
