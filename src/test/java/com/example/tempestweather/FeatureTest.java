/*
 * Plays whole user flows through net.minecraft.client.main.Main, which takes typed lines, and
 * checks both the printed output and the mod's live state. Each test makes its own world folder
 * with world() and types lines through run(), which captures everything printed. It reads cells
 * from the server through serverCells() or from the client through ClientWeatherState. Tests that
 * change the SimplyWeatherConfig singleton or config/simply-weather.json call reset(), because
 * later tests read the same file and object.
 */
package com.example.tempestweather;

import static org.junit.jupiter.api.Assertions.*;

import com.example.tempestweather.client.ClientWeatherState;
import com.example.tempestweather.config.CloudResolution;
import com.example.tempestweather.config.SimplyWeatherConfig;
import com.example.tempestweather.weather.LocalWeatherManager;
import com.example.tempestweather.weather.StormCell;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

/** One test per feature, played through the stand-in game as a user plays it. */
class FeatureTest {
    /**
     * A random folder under worlds keeps each test's saved data apart. Tests that reload a world
     * keep this Path and pass it to a second Main.
     */
    static Path world(){return Path.of("worlds",UUID.randomUUID().toString());}
    /**
     * System.out points at a buffer only while the lines run, and it is restored in finally even
     * if a line throws. The result joins everything printed by all the lines.
     */
    static String run(Main game,String... lines){PrintStream old=System.out; ByteArrayOutputStream out=new ByteArrayOutputStream(); System.setOut(new PrintStream(out,true)); try{for(String line:lines)game.run(line);}finally{System.setOut(old);} return out.toString();}
    /**
     * The list is read live, so it reflects every tick run before the call.
     */
    static List<StormCell> serverCells(Main game){return LocalWeatherManager.get(game.server.method_30002()).cells();}
    /**
     * Cells are compared by id only and in list order, so the same cells in another order count as
     * different.
     */
    static List<UUID> ids(List<StormCell> cells){return cells.stream().map(StormCell::id).toList();}

    @Test void startLoadsTheEntrypointsAndCommand(){
        // One output must hold both the command's answer and the settings screen, so both are
        // available right after start.
        String out=run(new Main(world()),"/tempest list","screen");
        assertTrue(out.contains("No storm cells.")&&out.contains("Simply Weather Settings"),out);
    }
    @Test void simulationSeedsTurnsVanillaRainOffAgesCellsAndSkipsOtherDimensions(){
        Path dir=world(); Main game=new Main(dir);
        // After one tick the overworld holds 4 seeded cells, the client has received all 4, and
        // the game's own rain is off.
        assertTrue(run(game,"rain","tick 1").contains("server cells: 4, client cells: 4, vanilla rain: off"));
        List<UUID> seeded=ids(serverCells(game)); run(game,"tick 7200","quit");
        // Only ids are compared, since new cells may spawn during the 7200 ticks. What matters is
        // that no seeded cell is left.
        assertTrue(ids(serverCells(game)).stream().noneMatch(seeded::contains));
        assertTrue(Files.exists(dir.resolve("data/tempestweather_local_weather.dat")));
        // Saved data exists for the overworld but not for DIM-1, so no weather is saved for the
        // other dimension.
        assertFalse(Files.exists(dir.resolve("DIM-1/data/tempestweather_local_weather.dat")));
    }
    @Test void persistenceReloadsCellsTimerAndSeededFlagAndDropsTheManagerOnUnload(){
        // The spawn after the first tick adds a fifth cell to the 4 seeded ones.
        Path dir=world(); Main first=new Main(dir); run(first,"tick 1","/tempest spawn shelf 0.5");
        LocalWeatherManager manager=LocalWeatherManager.get(first.server.method_30002()); List<UUID> saved=ids(manager.cells());
        // After quit, get() yields a different manager, which shows the old one was dropped on
        // unload.
        run(first,"quit"); assertNotSame(manager,LocalWeatherManager.get(first.server.method_30002()));
        Main second=new Main(dir); assertEquals(saved,ids(serverCells(second)));
        // The reloaded world still shows 5 cells after a tick, so seeding did not run a second
        // time.
        assertTrue(run(second,"tick 1").contains("server cells: 5,"));
    }
    @Test void syncReplacesTheClientListAndDisconnectClearsIt(){
        Main game=new Main(world()); run(game,"/tempest spawn mammatus");
        // Right after a spawn, the client list matches the server list id for id, in order.
        assertEquals(ids(serverCells(game)),ids(ClientWeatherState.cells()));
        // Quitting empties the client's static list, so no cells carry over to the next test.
        run(game,"quit"); assertTrue(ClientWeatherState.cells().isEmpty());
    }
    @Test void clientTickAdvancesCellsUnlessPausedAndRainsUnderThem(){
        Main game=new Main(world()); run(game,"tick 1","/tempest clear","/tempest spawn cumulonimbus","pause");
        StormCell cell=ClientWeatherState.cells().get(0);
        // The cell object taken from the client list is the one ticked. While paused, 5 ticks
        // leave its age at 0 and produce no particles or sounds.
        assertTrue(run(game,"tick 5").contains("particles: 0, sounds: 0")); assertEquals(0,cell.ageTicks());
        // After resume, the same 5 ticks age it to 5 and rain effects appear under it.
        assertFalse(run(game,"resume","tick 5").contains("particles: 0,")); assertEquals(5,cell.ageTicks());
    }
    @Test void cloudsRunTheConfiguredPipelineWithTheCellUniforms(){
        // The resolution is set before Main starts, so the renderer picks the clouds_1080
        // pipeline.
        SimplyWeatherConfig.get().cloudResolution=CloudResolution.P1080;
        Main game=new Main(world()); run(game,"tick 1","/tempest clear","/tempest spawn cumulonimbus 0.5");
        // reset() runs before the assert, so a failure does not leave P1080 in place for later
        // tests.
        String out=run(game,"render"); SimplyWeatherConfig.get().reset();
        assertTrue(out.contains("pipeline tempestweather:clouds_1080 CellCount=1.0 Cell0=[0.0, 0.0, 588.8, 0.44]"),out);
    }
    @Test void rainStreaksDrawUnderRainOnly(){
        Main game=new Main(world()); run(game,"tick 1","/tempest clear","/tempest spawn cumulonimbus","tick 1");
        assertTrue(run(game,"render").contains(" quads"));
        // At 5000, 5000 the player is outside the cell at the origin, so no streak quads are
        // drawn.
        assertFalse(run(game,"tp 5000 5000","render").contains(" quads"));
    }
    @Test void tempestCommandSpawnsListsAndClears(){
        String out=run(new Main(world()),"/tempest spawn cumulonimbus 1","/tempest spawn STRATUS 0.5","/tempest list","/tempest clear","/tempest list");
        // The list lines come before any tick, so both cells are still GROWING and the
        // cumulonimbus shows rain 0.00.
        for(String line:new String[]{"Spawned cumulonimbus at 0, 0 with radius 727","Spawned stratus at 0, 0 with radius 278","cumulonimbus GROWING at 0, 0 intensity 0.88 rain 0.00","stratus GROWING at 0, 0 intensity 0.10","Removed 2 storm cell(s).","No storm cells."})assertTrue(out.contains(line),line);
    }
    @Test void configFileIsCreatedReadAndSaved() throws Exception {
        Path file=Path.of("config/simply-weather.json"); Files.deleteIfExists(file);
        // With no file, reload writes one holding the default P720.
        SimplyWeatherConfig.reload(); assertTrue(Files.readString(file).contains("\"P720\""));
        Files.writeString(file,"{\"cloudResolution\": \"P1080\"}"); SimplyWeatherConfig.reload(); assertEquals(CloudResolution.P1080,SimplyWeatherConfig.get().cloudResolution);
        // reset() saves as well as resets, so the file holds P720 again.
        SimplyWeatherConfig.get().reset(); assertTrue(Files.readString(file).contains("\"P720\""));
    }
    @Test void configScreenCyclesResetsAndCloses() throws Exception {
        SimplyWeatherConfig.get().reset(); Main game=new Main(world());
        // Splitting with limit -1 and subtracting 1 counts occurrences, so the background is
        // blurred exactly once.
        String shown=run(game,"screen"); assertTrue(shown.contains("Cloud Resolution: 720p")); assertEquals(1,shown.split("background blurred",-1).length-1,shown);
        String out=run(game,"click Cloud Resolution"); assertTrue(out.contains("Cloud Resolution: 900p")&&out.contains("Internal framebuffer: 1601 × 900"),out);
        // A click saves at once, with no Done needed.
        assertTrue(Files.readString(Path.of("config/simply-weather.json")).contains("\"P900\""));
        assertTrue(run(game,"click Reset").contains("Cloud Resolution: 720p"));
        assertTrue(run(game,"click Done").contains("no screen open"));
    }
}
