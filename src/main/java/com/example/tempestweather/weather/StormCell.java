/*
 * Models one drifting storm cell. Each tick advances its age and position, recomputes its phase
 * from the fraction of its lifetime used, and eases intensity and rain toward values set by cloud
 * type and life stage. The same fields are written to and read from both the network buffer and
 * NBT in fixed orders.
 */
package com.example.tempestweather.weather;

import java.util.UUID;

import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_3532;

public final class StormCell {
    /**
     * Everything but the id and visual seed changes over the cell's life, and the phase is always
     * derived from ageTicks and lifetimeTicks except where read and copy overwrite it.
     */
    private final UUID id; private CloudType type; private StormPhase phase; private double x,z,radius,cloudBaseY,cloudDepth; private float intensity,rainIntensity,windX,windZ; private int ageTicks,lifetimeTicks; private long visualSeed;
    /**
     * The constructor derives the phase from age and lifetime, so a freshly built cell starts with
     * a phase consistent with those values.
     */
    public StormCell(UUID id,CloudType type,double x,double z,double radius,double cloudBaseY,double cloudDepth,float intensity,float rainIntensity,float windX,float windZ,int ageTicks,int lifetimeTicks,long visualSeed){this.id=id;this.type=type;this.x=x;this.z=z;this.radius=radius;this.cloudBaseY=cloudBaseY;this.cloudDepth=cloudDepth;this.intensity=intensity;this.rainIntensity=rainIntensity;this.windX=windX;this.windZ=windZ;this.ageTicks=ageTicks;this.lifetimeTicks=lifetimeTicks;this.visualSeed=visualSeed;updatePhase();}
    /**
     * Each tick moves the cell 0.05 × wind, at most 0.08 units at the top speed of 1.6. Intensity
     * follows storminess × lifeFactor + 0.12, bounded to 0.08–1. Rain at intensity 0.8 is
     * (0.8−0.25) × 1.35 = 0.7425 for thunderstorm types and (0.8−0.42) × 0.65 = 0.247 otherwise,
     * capped at 0.32 for the latter.
     */
    public void tick(){ageTicks++;x+=windX*.05;z+=windZ*.05;updatePhase();float target=type.storminess*lifeFactor();intensity=class_3532.method_16439(.025f,intensity,class_3532.method_15363(target+.12f,.08f,1f));rainIntensity=type.isThunderstorm()?class_3532.method_15363((intensity-.25f)*1.35f,0f,1f):class_3532.method_15363((intensity-.42f)*.65f,0f,.32f);}
    /**
     * With lifetime 4000 and age 1200, p is 0.3, so the phase is MATURE. A lifetime of zero or
     * less counts as fully aged, which gives DISSIPATING.
     */
    private void updatePhase(){float p=lifetimeTicks<=0?1:ageTicks/(float)lifetimeTicks; phase=p<.28f?StormPhase.GROWING:p<.78f?StormPhase.MATURE:StormPhase.DISSIPATING;}
    // Ramps up while growing, holds while mature and fades while dissipating.
    private float lifeFactor(){float p=class_3532.method_15363(ageTicks/(float)Math.max(1,lifetimeTicks),0f,1f);if(p<.28f)return class_3532.method_16439(p/.28f,.35f,1f);if(p<.78f)return 1f;return class_3532.method_16439((p-.78f)/.22f,1f,.12f);}
    /**
     * expired() is true once age reaches lifetime. Coverage falls off linearly from the center and
     * is scaled by 1.65, so with radius 400 a point 200 away gives (1−0.5) × 1.65 = 0.825, and
     * points at or beyond the radius give 0.
     */
    public boolean expired(){return ageTicks>=lifetimeTicks;} public double distanceSq(double px,double pz){double dx=px-x,dz=pz-z;return dx*dx+dz*dz;} public float coverageAt(double px,double pz){double d=Math.sqrt(distanceSq(px,pz));double n=1-(d/Math.max(1,radius));return n<=0?0:(float)class_3532.method_15350(n*1.65,0,1);} public class_243 position(){return new class_243(x,cloudBaseY,z);}
    /**
     * The order of this write is the wire format that read consumes field for field.
     */
    public void write(class_2540 b){b.method_10797(id);b.method_10817(type);b.method_10817(phase);b.method_52940(x);b.method_52940(z);b.method_52940(radius);b.method_52940(cloudBaseY);b.method_52940(cloudDepth);b.method_52941(intensity);b.method_52941(rainIntensity);b.method_52941(windX);b.method_52941(windZ);b.method_10804(ageTicks);b.method_10804(lifetimeTicks);b.method_52974(visualSeed);}
    /**
     * Java evaluates arguments left to right, so the five readDouble calls fill x, z, radius,
     * cloudBaseY and cloudDepth in the order they were written. The sent phase then replaces the
     * one the constructor derived.
     */
    public static StormCell read(class_2540 b){UUID id=b.method_10790();CloudType t=b.method_10818(CloudType.class);StormPhase p=b.method_10818(StormPhase.class);StormCell c=new StormCell(id,t,b.readDouble(),b.readDouble(),b.readDouble(),b.readDouble(),b.readDouble(),b.readFloat(),b.readFloat(),b.readFloat(),b.readFloat(),b.method_10816(),b.method_10816(),b.readLong());c.phase=p;return c;}
    public class_2487 toNbt(){class_2487 n=new class_2487();n.method_25927("Id",id);n.method_10582("Type",type.name());n.method_10582("Phase",phase.name());n.method_10549("X",x);n.method_10549("Z",z);n.method_10549("Radius",radius);n.method_10549("CloudBaseY",cloudBaseY);n.method_10549("CloudDepth",cloudDepth);n.method_10548("Intensity",intensity);n.method_10548("RainIntensity",rainIntensity);n.method_10548("WindX",windX);n.method_10548("WindZ",windZ);n.method_10569("AgeTicks",ageTicks);n.method_10569("LifetimeTicks",lifetimeTicks);n.method_10544("VisualSeed",visualSeed);return n;}
    /**
     * A missing Id gets a random UUID, and the lifetime is raised to at least 1. An unknown Type
     * name makes valueOf throw, and that exception propagates. An unknown Phase name falls back to
     * the derived phase; an absent Phase keeps the one the constructor derived.
     */
    public static StormCell fromNbt(class_2487 n){UUID id=n.method_25928("Id")?n.method_25926("Id"):UUID.randomUUID();CloudType t=CloudType.valueOf(n.method_10558("Type"));StormCell c=new StormCell(id,t,n.method_10574("X"),n.method_10574("Z"),n.method_10574("Radius"),n.method_10574("CloudBaseY"),n.method_10574("CloudDepth"),n.method_10583("Intensity"),n.method_10583("RainIntensity"),n.method_10583("WindX"),n.method_10583("WindZ"),n.method_10550("AgeTicks"),Math.max(1,n.method_10550("LifetimeTicks")),n.method_10537("VisualSeed"));if(n.method_10545("Phase"))try{c.phase=StormPhase.valueOf(n.method_10558("Phase"));}catch(IllegalArgumentException ignored){c.updatePhase();}return c;}
    // A detached copy with the same phase, for handing to another thread.
    public StormCell copy(){StormCell c=new StormCell(id,type,x,z,radius,cloudBaseY,cloudDepth,intensity,rainIntensity,windX,windZ,ageTicks,lifetimeTicks,visualSeed);c.phase=phase;return c;}
    public UUID id(){return id;} public CloudType type(){return type;} public StormPhase phase(){return phase;} public double x(){return x;} public double z(){return z;} public double radius(){return radius;} public double cloudBaseY(){return cloudBaseY;} public double cloudDepth(){return cloudDepth;} public float intensity(){return intensity;} public float rainIntensity(){return rainIntensity;} public float windX(){return windX;} public float windZ(){return windZ;} public int ageTicks(){return ageTicks;} public int lifetimeTicks(){return lifetimeTicks;} public long visualSeed(){return visualSeed;}
}
