/*
 * Runs the weather for one world through a manager cached per world. Each tick it advances every
 * cell, drops finished ones, may spawn new cells near a random player, and pushes the full list to
 * all players in that world every 20 ticks. The cell list and the spawn countdown live in the
 * world's persistent state, so they survive restarts.
 */
package com.example.tempestweather.weather;

import com.example.tempestweather.network.WeatherNetworking;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

public final class LocalWeatherManager {
    /**
     * Weak keys let an unloaded world's manager be collected; remove() drops an entry right away.
     */
    private static final Map<class_3218, LocalWeatherManager> INSTANCES = new WeakHashMap<>();
    /**
     * The cell list is the persistent state's own list, so adding or removing here changes what
     * gets saved.
     */
    private final class_3218 world; private final WeatherPersistentState savedState; private final List<StormCell> cells; private final Random random; private int syncTimer;
    /**
     * The seed comes from the world seed XOR a constant, so the random sequence starts the same
     * for a given world each time a manager is created.
     */
    private LocalWeatherManager(class_3218 world){this.world=world;this.random=new Random(world.method_8412()^0x5eed7e57L);this.savedState=world.method_17983().method_17924(WeatherPersistentState.TYPE,WeatherPersistentState.ID);this.cells=savedState.cells();}
    public static LocalWeatherManager get(class_3218 world){return INSTANCES.computeIfAbsent(world,LocalWeatherManager::new);} public static void remove(class_3218 world){INSTANCES.remove(world);}
    public void tick(){
        // The first tick that finds a player seeds four cells around that player. The flag is
        // stored so this happens once per world, not once per load.
        if(!savedState.initialized()&&!world.method_18456().isEmpty()){savedState.setInitialized(true);class_3222 anchor=world.method_18456().get(0);for(int i=0;i<4;i++)spawnNaturalCell(anchor.method_23317(),anchor.method_23321());}
        // Keep vanilla rain and thunder off; storms come from the local cells instead.
        if(world.method_8419()||world.method_8546())world.method_27910(6000,0,false,false);
        // Removing through the iterator lets expired cells drop out during the loop without a
        // concurrent modification error; only surviving cells get a lightning roll.
        Iterator<StormCell> it=cells.iterator();while(it.hasNext()){StormCell c=it.next();c.tick();if(c.expired())it.remove();else maybeStrikeLightning(c);}
        // When the countdown runs out it restarts at 900–2399 ticks. A new cell appears only if
        // fewer than six exist, a player is present and a 72% roll passes.
        int spawnTimer=savedState.spawnTimer()-1; if(spawnTimer<=0){spawnTimer=900+random.nextInt(1500); if(cells.size()<6&&!world.method_18456().isEmpty()&&random.nextFloat()<0.72F){class_3222 anchor=world.method_18456().get(random.nextInt(world.method_18456().size()));spawnNaturalCell(anchor.method_23317(),anchor.method_23321());}}
        // Cells are also sent on every spawn or clear, so the 20-tick cycle mainly carries
        // movement and intensity changes.
        savedState.setSpawnTimer(spawnTimer); if(++syncTimer>=20){syncTimer=0;syncAll();} savedState.method_80();
    }
    /**
     * Strength is bounded to 0.1–1 before use. Base altitude is 155–173 for stratus and shelf,
     * 170–194 for cumulonimbus and towering cumulus, and 180–215 otherwise. Wind speed is 0.35–1.6
     * in a random direction. Lifetime is 20 × (150–359), so 3000–7180 ticks. Intensity starts at
     * storminess × strength, with a floor of 0.1. Every spawn syncs all players at once.
     */
    public StormCell spawnCell(CloudType type,double x,double z,float strength){strength=class_3532.method_15363(strength,0.1F,1F); double radius=type.baseRadius*(type.isThunderstorm()?class_3532.method_16436(strength,0.98,1.58):class_3532.method_16436(strength,0.72,1.42)); double base=switch(type){case STRATUS,SHELF -> 155+random.nextDouble()*18;case CUMULONIMBUS,TOWERING_CUMULUS -> 170+random.nextDouble()*24;default->180+random.nextDouble()*35;}; double height=type.baseHeight*class_3532.method_16436(strength,0.75,1.35); double angle=random.nextDouble()*Math.PI*2; float speed=0.35F+random.nextFloat()*1.25F; float wx=(float)Math.cos(angle)*speed,wz=(float)Math.sin(angle)*speed; int life=20*(150+random.nextInt(210)); StormCell cell=new StormCell(UUID.randomUUID(),type,x,z,radius,base,height,Math.max(0.1F,type.storminess*strength),0F,wx,wz,0,life,random.nextLong()); cells.add(cell); savedState.method_80(); syncAll(); return cell;}
    /**
     * The cell lands 520–1570 units from the anchor. The type chances run cumulus 22%, stratus
     * 16%, towering 20%, cumulonimbus 24%, shelf 11% and mammatus 7%, with strength 0.55–1.0.
     */
    private void spawnNaturalCell(double ax,double az){double a=random.nextDouble()*Math.PI*2,d=520+random.nextDouble()*1050,x=ax+Math.cos(a)*d,z=az+Math.sin(a)*d; float r=random.nextFloat(); CloudType t=r<0.22F?CloudType.CUMULUS:r<0.38F?CloudType.STRATUS:r<0.58F?CloudType.TOWERING_CUMULUS:r<0.82F?CloudType.CUMULONIMBUS:r<0.93F?CloudType.SHELF:CloudType.MAMMATUS; spawnCell(t,x,z,.55F+random.nextFloat()*.45F);}
    /**
     * Only mature thunderstorm cells at intensity 0.68 or more roll at all. At intensity 0.9 the
     * per-tick chance is 0.00016 + 0.9 × 0.00028 = 0.000412. The strike lands within 72% of the
     * radius, at the column height from method_8624, centered in that block.
     */
    private void maybeStrikeLightning(StormCell c){if(!c.type().isThunderstorm()||c.phase()!=StormPhase.MATURE||c.intensity()<.68F)return; float chance=0.00016F+c.intensity()*0.00028F; if(random.nextFloat()>=chance)return; double a=random.nextDouble()*Math.PI*2,d=random.nextDouble()*c.radius()*.72; int x=class_3532.method_15357(c.x()+Math.cos(a)*d),z=class_3532.method_15357(c.z()+Math.sin(a)*d),y=world.method_8624(class_2902.class_2903.field_13197,x,z); class_1538 bolt=class_1299.field_6112.method_5883(world); if(bolt!=null){bolt.method_24203(x+.5,y,z+.5);world.method_8649(bolt);} }
    /**
     * clear() syncs the empty list to players. cells() returns a read-only view, so outside code
     * cannot change the list, though it sees later changes.
     */
    public void clear(){cells.clear();savedState.method_80();syncAll();} public List<StormCell> cells(){return Collections.unmodifiableList(cells);}
    /**
     * Each player gets copies of the cells made by WeatherNetworking.send.
     */
    private void syncAll(){for(class_3222 p:world.method_18456())WeatherNetworking.send(p,cells);}
}
