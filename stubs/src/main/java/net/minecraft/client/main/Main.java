package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;

import com.example.tempestweather.client.ClientWeatherState;
import com.example.tempestweather.weather.LocalWeatherManager;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.DimensionRenderingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4184;
import net.minecraft.class_4185;
import net.minecraft.class_4587;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9779;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.joml.Matrix4f;

// Stand-in for the game itself: loads the mod's entrypoints as Fabric does, runs a server with an overworld and a nether, one operator player with a connected client, and plays lines read from standard input.
public final class Main {
    private static boolean modsLoaded;
    public final MinecraftServer server; public final class_3222 player = new class_3222(); public final class_310 client = class_310.method_1551();
    private record Frame(class_638 world, class_4184 camera, class_4587 matrixStack, class_9779 tickCounter, Matrix4f projectionMatrix) implements WorldRenderContext {}

    public Main(Path worldDir) {
        if (!modsLoaded) {
            modsLoaded = true;
            FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
        // The seed here comes from the folder name's hash, whereas Minecraft reads the seed from
        // the saved world data.
        server = new MinecraftServer(worldDir, worldDir.getFileName().toString().hashCode());
        client.field_1687 = new class_638(class_1937.field_25179); client.field_1724 = new class_746(); client.paused = false;
        server.method_30002().method_18456().add(player); teleport(0, 0);
    }

    public static void main(String[] args) throws IOException {
        Main game = new Main(Path.of(args.length > 0 ? args[0] : "world"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) { if (line.isBlank()) continue; game.run(line.trim()); if (line.trim().equals("quit")) return; }
        game.run("quit");
    }

    public void run(String line) {
        String[] words = line.split("\\s+", 2); String rest = words.length > 1 ? words[1] : "";
        class_3218 overworld = server.method_30002(); class_638 world = client.field_1687;
        switch (words[0]) {
            case "tick" -> {
                world.particles = 0; world.sounds = 0;
                for (int i = rest.isEmpty() ? 1 : Integer.parseInt(rest); i > 0; i--) {
                    // Server worlds keep ticking while the client is paused here, whereas pausing
                    // in Minecraft single-player also halts the integrated server.
                    for (class_3218 w : server.method_3738()) { w.time++; ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(w); }
                    if (!client.method_1493()) world.time++;
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                }
                System.out.printf("server cells: %d, client cells: %d, vanilla rain: %s, particles: %d, sounds: %d%n", LocalWeatherManager.get(overworld).cells().size(), ClientWeatherState.cells().size(), overworld.method_8419() ? "on" : "off", world.particles, world.sounds);
            }
            case "tp" -> { String[] xz = rest.split("\\s+"); teleport(Double.parseDouble(xz[0]), Double.parseDouble(xz[1])); }
            case "rain" -> overworld.method_27910(0, 6000, true, true);
            case "pause" -> client.paused = true;
            case "resume" -> client.paused = false;
            case "render" -> {
                class_4184 camera = new class_4184(); camera.pos = new class_243(player.method_23317(), player.method_23318() + 1.62, player.method_23321());
                // Tick delta is always zero here, so nothing is interpolated between ticks, unlike
                // the game's frame timing.
                WorldRenderContext frame = new Frame(world, camera, new class_4587(), ignoreFreeze -> 0F, new Matrix4f().perspective((float) Math.toRadians(70), 854F / 480F, 0.05F, 1024F));
                DimensionRenderingRegistry.CloudRenderer clouds = DimensionRenderingRegistry.getCloudRenderer(world.method_27983());
                if (clouds == null) System.out.println("vanilla clouds drawn"); else clouds.render(frame);
                DimensionRenderingRegistry.WeatherRenderer weather = DimensionRenderingRegistry.getWeatherRenderer(world.method_27983());
                if (weather == null) System.out.println("vanilla weather drawn"); else weather.render(frame);
                WorldRenderEvents.LAST.invoker().onLast(frame);
            }
            case "screen" -> { client.method_1507(FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0).getModConfigScreenFactory().create(client.field_1755)); drawScreen(); }
            case "click" -> {
                if (client.field_1755 != null) for (class_364 child : client.field_1755.method_25396()) if (child instanceof class_4185 button && button.method_25369().getString().startsWith(rest)) { button.method_25306(); break; }
                drawScreen();
            }
            case "quit" -> {
                ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), client);
                for (class_3218 w : server.method_3738()) w.method_17983().method_17916();
                for (class_3218 w : server.method_3738()) ServerWorldEvents.UNLOAD.invoker().onWorldUnload(server, w);
                System.out.println("saved and stopped");
            }
            default -> {
                if (line.startsWith("/")) server.method_3734().method_44252(new class_2168(server, new class_243(player.method_23317(), player.method_23318(), player.method_23321()), 4), line);
                else System.out.println("unknown: " + line + " (try /tempest, tick [N], tp X Z, rain, pause, resume, render, screen, click TEXT, quit)");
            }
        }
    }

    private void teleport(double x, double z) {
        double y = server.method_30002().method_8624(class_2902.class_2903.field_13197, (int) Math.floor(x), (int) Math.floor(z));
        player.method_24203(x, y, z); client.field_1724.method_24203(x, y, z);
    }

    private void drawScreen() { if (client.field_1755 == null) System.out.println("no screen open"); else client.field_1755.method_25394(new class_332(), 0, 0, 0F); }
}
