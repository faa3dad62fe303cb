/*
 * Checks the rules the features rest on. Most checks run directly on StormCell,
 * WeatherPersistentState, WeatherSyncPayload, CloudResolution and the config; a few play through
 * Main with helpers imported from FeatureTest. cell() builds a cell with fixed values, so phase,
 * coverage and movement give known numbers. fields() reads every getter, so two cells can be
 * compared field by field. renderHiding() makes chosen resources unfindable, which forces the
 * renderer onto its fallbacks.
 */
package com.example.tempestweather;

import static com.example.tempestweather.FeatureTest.*;
import static com.example.tempestweather.weather.CloudType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.tempestweather.config.CloudResolution;
import com.example.tempestweather.config.SimplyWeatherConfig;
import com.example.tempestweather.network.WeatherSyncPayload;
import com.example.tempestweather.weather.CloudType;
import com.example.tempestweather.weather.LocalWeatherManager;
import com.example.tempestweather.weather.StormCell;
import com.example.tempestweather.weather.StormPhase;
import com.example.tempestweather.weather.WeatherPersistentState;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2168;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_9129;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

/** The rules the features rest on. */
class RulesTest {
    /**
     * The checks below rely on x 10, z 20, radius 100 and wind 1.5, -0.5. The caller picks only
     * the type, age and lifetime.
     */
    static StormCell cell(CloudType type,int age,int lifetime){return new StormCell(UUID.randomUUID(),type,10,20,100,170,60,.8F,.4F,1.5F,-.5F,age,lifetime,42L);}
    static List<Object> fields(StormCell c){return List.of(c.id(),c.type(),c.phase(),c.x(),c.z(),c.radius(),c.cloudBaseY(),c.cloudDepth(),c.intensity(),c.rainIntensity(),c.windX(),c.windZ(),c.ageTicks(),c.lifetimeTicks(),c.visualSeed());}
    static String renderHiding(Main game,String... hidden){
        Thread thread=Thread.currentThread(); ClassLoader parent=thread.getContextClassLoader();
        // getResource gives null for any name ending in one of the hidden suffixes; every other
        // name goes to the parent loader.
        thread.setContextClassLoader(new ClassLoader(parent){@Override public URL getResource(String name){return Arrays.stream(hidden).anyMatch(name::endsWith)?null:super.getResource(name);}});
        // The parent loader is restored in finally, so the hiding never outlasts this render.
        try{return run(game,"render");}finally{thread.setContextClassLoader(parent);}
    }

    @Test void stormCellPhasesMovementExpiryAndCoverage(){
        // With a lifetime of 3000, MATURE starts at age 840 and DISSIPATING at 2340, which are 28%
        // and 78% of the lifetime. A lifetime of 0 is already DISSIPATING at age 0.
        assertEquals(List.of(StormPhase.GROWING,StormPhase.MATURE,StormPhase.MATURE,StormPhase.DISSIPATING,StormPhase.DISSIPATING),List.of(cell(CUMULUS,839,3000).phase(),cell(CUMULUS,840,3000).phase(),cell(CUMULUS,2339,3000).phase(),cell(CUMULUS,2340,3000).phase(),cell(CUMULUS,0,0).phase()));
        // Measured from x 10: 30 blocks away gives full coverage, 80 gives 0.33, and 100, the
        // radius, gives 0.
        StormCell c=cell(CUMULUS,2999,3000); assertEquals(1F,c.coverageAt(40,20)); assertEquals(.33F,c.coverageAt(90,20),1e-5); assertEquals(0F,c.coverageAt(110,20));
        // One tick takes age 2999 to 3000, which expires the cell, and moves it by 1.5 × 0.05 =
        // 0.075 in x and -0.5 × 0.05 = -0.025 in z.
        assertFalse(c.expired()); c.tick(); assertTrue(c.expired()); assertEquals(10.075,c.x(),1e-9); assertEquals(19.975,c.z(),1e-9);
    }
    @Test void nbtRoundTripAndDamagedEntries(){
        StormCell c=cell(SHELF,1000,3000); assertEquals(fields(c),fields(StormCell.fromNbt(c.toNbt())));
        class_2487 n=c.toNbt(); n.method_10582("Id","none"); n.method_10582("Phase","HAIL"); n.method_10569("AgeTicks",2400); n.method_10569("LifetimeTicks",0);
        // A bad id gets a new id, an unknown phase at age 2400 reads as DISSIPATING, and lifetime
        // 0 reads back as 1.
        StormCell d=StormCell.fromNbt(n); assertNotEquals(c.id(),d.id()); assertEquals(StormPhase.DISSIPATING,d.phase()); assertEquals(1,d.lifetimeTicks());
        // An unknown type is not repaired, so fromNbt throws.
        n.method_10582("Type","HAIL"); assertThrows(IllegalArgumentException.class,()->StormCell.fromNbt(n));
    }
    @Test void savedStateSkipsABadCellAndKeepsTheRest(){
        class_2487 bad=cell(CUMULUS,0,3000).toNbt(); bad.method_10582("Type","HAIL");
        class_2499 list=new class_2499(); list.add(cell(CUMULUS,0,3000).toNbt()); list.add(bad); list.add(cell(STRATUS,0,3000).toNbt());
        class_2487 nbt=new class_2487(); nbt.method_10566("Cells",list); nbt.method_10556("Initialized",true);
        // The second argument can be null here.
        WeatherPersistentState state=WeatherPersistentState.fromNbt(nbt,null);
        // The one entry that throws is dropped and the other two keep their order. With no timer
        // key the timer reads 200.
        assertEquals(List.of(CUMULUS,STRATUS),state.cells().stream().map(StormCell::type).toList()); assertEquals(200,state.spawnTimer()); assertTrue(state.initialized());
    }
    @Test void wireRoundTripKeepsEveryFieldAndTheSentPhase(){
        // Age 2500 of 3000 is past 2340 and would give DISSIPATING from age alone, so a MATURE
        // that comes back proves the stored phase is kept.
        class_2487 n=cell(MAMMATUS,2500,3000).toNbt(); n.method_10582("Phase","MATURE"); StormCell c=StormCell.fromNbt(n);
        class_9129 buf=new class_9129(); WeatherSyncPayload.CODEC.encode(buf,new WeatherSyncPayload(List.of(c,cell(CUMULUS,5,300))));
        WeatherSyncPayload back=WeatherSyncPayload.CODEC.decode(new class_9129(buf.toByteArray()));
        assertEquals(2,back.cells().size()); assertEquals(fields(c),fields(back.cells().get(0))); assertEquals(StormPhase.MATURE,back.cells().get(0).phase());
    }
    @Test void lightningStrikesOnlyFromMatureThunderstormsWithinTheirRadius(){
        Main game=new Main(Path.of("worlds","storm")); game.server.method_30002().method_18456().clear(); LocalWeatherManager manager=LocalWeatherManager.get(game.server.method_30002());
        // The cells are 5000 apart, so no two overlap. storms holds the same cell objects, so each
        // cell's phase is read at the moment of a strike.
        for(int i=0;i<4;i++)manager.spawnCell(CUMULONIMBUS,i*5000,0,1F); manager.spawnCell(MAMMATUS,-5000,0,1F); List<StormCell> storms=List.copyOf(manager.cells()); int strikes=0;
        while(!manager.cells().isEmpty()){String out=run(game,"tick"); if(!out.contains("lightning"))continue; strikes++;
            // The strike text reads "at x y z". The second token is skipped, so at[0] is x and
            // at[2] is z.
            String[] at=out.substring(out.indexOf("at ")+3).split("\\s+"); double x=Double.parseDouble(at[0]),z=Double.parseDouble(at[2]);
            // A strike must land within 0.72 of some cell's radius, with one block to spare.
            StormCell storm=storms.stream().filter(c->Math.hypot(x-c.x(),z-c.z())<=c.radius()*.72+1).findFirst().orElseThrow();
            assertEquals(List.of(CUMULONIMBUS,StormPhase.MATURE),List.of(storm.type(),storm.phase()),out);}
        // More than one strike proves the check inside the loop actually ran.
        assertTrue(strikes>1);
    }
    @Test void seedingHappensOnceAndTheSpawnTimerRearms(){
        Main game=new Main(world()); WeatherPersistentState state=game.server.method_30002().method_17983().method_17924(WeatherPersistentState.TYPE,WeatherPersistentState.ID);
        // The timer starts at 200; the one tick plus 198 more take it to 1. clear() leaves the
        // timer alone, and no cell has spawned yet.
        run(game,"tick 1","/tempest clear","tick 198"); assertEquals(1,state.spawnTimer()); assertTrue(serverCells(game).isEmpty());
        // The next tick reaches zero, and the timer rearms somewhere between 900 and 2400, upper
        // bound excluded.
        run(game,"tick"); assertTrue(state.spawnTimer()>=900&&state.spawnTimer()<2400,""+state.spawnTimer());
    }
    @Test void cloudResolutionWrapsBothWays(){
        // Wrapping puts NATIVE last and P360 first.
        assertEquals(List.of(CloudResolution.P360,CloudResolution.NATIVE,CloudResolution.P900),List.of(CloudResolution.NATIVE.next(),CloudResolution.P360.previous(),CloudResolution.P720.next()));
    }
    @Test void configFallsBackOnEmptyKeylessAndBrokenFiles() throws Exception {
        SimplyWeatherConfig.get(); Path file=Path.of("config/simply-weather.json");
        // An empty file, an object with no keys, and malformed JSON all fall back to P720.
        for(String text:new String[]{"","{}","{broken"}){Files.writeString(file,text); SimplyWeatherConfig.reload(); assertEquals(CloudResolution.P720,SimplyWeatherConfig.get().cloudResolution,text);}
        // After the broken file, the file is rewritten with the default.
        assertTrue(Files.readString(file).contains("\"P720\""));
    }
    @Test void rendererSendsTheNearestEightCellsInOrder(){
        SimplyWeatherConfig.get().reset(); Main game=new Main(world()); run(game,"tick 1","/tempest clear");
        // The loop spawns from x 1000 down to 100, so insertion order is the reverse of distance
        // order.
        for(int k=10;k>0;k--)LocalWeatherManager.get(game.server.method_30002()).spawnCell(CUMULUS,100*k,0,1F);
        // Only the 8 nearest cells, 100 through 800, are sent, nearest first; 900 and 1000 are
        // left out.
        String out=run(game,"render"); assertTrue(out.contains("clouds_720 CellCount=8.0 Cell0=[100.0, 0.0,")&&out.contains("Cell7=[800.0, 0.0,")&&!out.contains("[900.0"),out);
    }
    @Test void rendererFallsBackToSafeThenEmergency(){
        SimplyWeatherConfig.get().reset(); Main game=new Main(world());
        assertTrue(renderHiding(game,"post/clouds_720.json").contains("pipeline tempestweather:clouds_safe CellCount"));
        // The line ending right after the id means the emergency pipeline sets no cell uniforms.
        assertTrue(renderHiding(game,"post/clouds_720.json","post/clouds_safe.json").contains("pipeline tempestweather:clouds_emergency\n"));
        // A missing program also forces emergency, even though the pipeline JSON for clouds_720 is
        // present.
        assertTrue(renderHiding(game,"program/cloud_raymarch.json").contains("pipeline tempestweather:clouds_emergency\n"));
    }
    @Test void tempestSpawnRejectsAnUnknownTypeOrStrengthAndNonOperators(){
        Main game=new Main(world());
        assertTrue(run(game,"/tempest spawn hail").contains("error: Unknown cloud type 'hail'. Valid types: cumulus, stratus, towering_cumulus, cumulonimbus, shelf, mammatus"));
        // 1.5 is above the strength bound of 1, so parsing fails before spawn runs.
        assertTrue(run(game,"/tempest spawn cumulus 1.5").startsWith("error: "));
        game.server.method_3734().method_44252(new class_2168(game.server,new class_243(0,64,0),0),"/tempest spawn cumulus");
        // No tick has run, so nothing was seeded. An empty list therefore shows the non-operator
        // command spawned nothing.
        assertTrue(serverCells(game).isEmpty());
    }
}
