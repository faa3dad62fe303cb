/*
 * Draws rain streaks near the camera for worlds whose key equals class_1937.field_25179. It finds
 * the storm cell with the strongest coverage-times-rain value at the camera. If that passes a
 * threshold, it scatters seeded streaks in a box around the camera, each a pair of crossed quads
 * that fade along their length and lean with that cell's wind. Blend, depth and cull state are
 * changed for drawing and restored at the end.
 */
package com.example.tempestweather.client;

import com.example.tempestweather.weather.StormCell;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Random;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_2902;
import net.minecraft.class_293;
import net.minecraft.class_4587;
import net.minecraft.class_757;
import net.minecraft.class_9801;

import org.joml.Matrix4f;

public final class LocalWeatherRenderer {
    private LocalWeatherRenderer() {
    }

    public static void render(WorldRenderContext context) {
        if (context.world() == null || context.camera() == null || context.matrixStack() == null) {
            return;
        }
        if (!context.world().method_27983().equals(class_1937.field_25179)) {
            return;
        }

        class_243 camera = context.camera().method_19326();
        float rain = 0.0F;
        float windX = 0.0F;
        float windZ = 0.0F;
        // Only the strongest cell counts: its value sets density, length, width and alpha, and its
        // wind sets drift. Weaker overlapping cells are ignored rather than summed.
        for (StormCell cell : ClientWeatherState.cells()) {
            float local = cell.coverageAt(camera.field_1352, camera.field_1350) * cell.rainIntensity();
            if (local > rain) {
                rain = local;
                windX = cell.windX();
                windZ = cell.windZ();
            }
        }
        // Below 0.035 nothing is drawn and render state is left untouched.
        if (rain < 0.035F) {
            return;
        }

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Depth-test the streaks so blocks occlude them, without writing depth.
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.disableCull();
        RenderSystem.setShader(class_757::method_34540);

        class_4587 matrices = context.matrixStack();
        matrices.method_22903();
        matrices.method_22904(-camera.field_1352, -camera.field_1351, -camera.field_1350);
        Matrix4f matrix = matrices.method_23760().method_23761();

        // The seed changes only when method_8510() / 2 changes, so streak positions hold for two
        // steps and then jump, while the falling phase below still moves every frame.
        long frameSeed = context.world().method_8510() / 2L;
        Random random = new Random(frameSeed * 73428767L);
        // Count grows with rain: 30 at 0, 82 at 0.5, 135 at 1.0.
        int streaks = 30 + (int)(rain * 105.0F);
        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1576);
        for (int i = 0; i < streaks; i++) {
            // Positions fall in a 34-wide square centred on the camera.
            double x = camera.field_1352 + (random.nextDouble() - 0.5) * 34.0;
            double z = camera.field_1350 + (random.nextDouble() - 0.5) * 34.0;
            int top = context.world().method_8624(class_2902.class_2903.field_13197, (int)Math.floor(x), (int)Math.floor(z));
            // The phase wraps into [0,1) for non-negative time; its speed factor runs from 0.11 at
            // rain 0 to 0.22 at rain 1.
            double fallingPhase = (random.nextDouble() + (context.world().method_8510() + context.tickCounter().method_60637(false)) * (0.11 + rain * 0.11)) % 1.0;
            // Maps the phase to heights from 15 above the camera to 17 below it; the next line
            // caps this at 15 above the column top from method_8624.
            double y = camera.field_1351 + 15.0 - fallingPhase * 32.0;
            y = Math.min(y, top + 15.0);
            // Drops streaks that would start within 0.4 of the column top or more than 16 below
            // the camera.
            if (y < top + 0.4 || y < camera.field_1351 - 16.0) {
                continue;
            }
            class_2338 sample = class_2338.method_49637(x, Math.min(y, top + 1.0), z);
            // When the column top is more than 10 above the camera, a streak is kept only if
            // method_8311 is true at the sampled position.
            if (top > camera.field_1351 + 10.0 && !context.world().method_8311(sample)) {
                continue;
            }
            double length = 2.5 + rain * 4.0 + random.nextDouble() * 2.0;
            double driftX = windX * 0.22;
            double driftZ = windZ * 0.22;
            double width = 0.025 + rain * 0.028;
            int alpha = 65 + (int)(rain * 105.0F);
            addStreak(buffer, matrix, x, y, z, driftX, driftZ, length, width, alpha);
        }

        // The null check covers a buffer that received no vertices; the matrix push is popped
        // either way.
        class_9801 built = buffer.method_60794();
        if (built != null) {
            class_286.method_43433(built);
        }
        matrices.method_22909();

        // Restores cull, depth writes and blend; depth testing is left enabled.
        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
    }

    /**
     * Emits two quads crossing at the streak top, one spread along x and one along z. The top edge
     * carries the given alpha, and the bottom edge, length lower and shifted by the drift, has
     * alpha 0, giving a fade.
     */
    private static void addStreak(class_287 buffer, Matrix4f m, double x, double y, double z, double driftX, double driftZ, double length, double width, int alpha) {
        float red = 0.72F;
        float green = 0.80F;
        float blue = 0.92F;

        buffer.method_22918(m, (float)(x - width), (float)y, (float)z).method_22915(red, green, blue, alpha / 255.0F);
        buffer.method_22918(m, (float)(x + width), (float)y, (float)z).method_22915(red, green, blue, alpha / 255.0F);
        buffer.method_22918(m, (float)(x + driftX + width), (float)(y - length), (float)(z + driftZ)).method_22915(red, green, blue, 0.0F);
        buffer.method_22918(m, (float)(x + driftX - width), (float)(y - length), (float)(z + driftZ)).method_22915(red, green, blue, 0.0F);

        buffer.method_22918(m, (float)x, (float)y, (float)(z - width)).method_22915(red, green, blue, alpha / 255.0F);
        buffer.method_22918(m, (float)x, (float)y, (float)(z + width)).method_22915(red, green, blue, alpha / 255.0F);
        buffer.method_22918(m, (float)(x + driftX), (float)(y - length), (float)(z + driftZ + width)).method_22915(red, green, blue, 0.0F);
        buffer.method_22918(m, (float)(x + driftX), (float)(y - length), (float)(z + driftZ - width)).method_22915(red, green, blue, 0.0F);
    }
}
