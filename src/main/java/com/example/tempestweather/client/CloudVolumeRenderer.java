/*
 * Draws volumetric clouds each frame by choosing a Veil post-processing pipeline and raymarch
 * shader, uploading camera, lighting and storm-cell uniforms, then running the pipeline. render
 * chooses between the configured resolution's pipeline, a safe pipeline and an emergency pipeline
 * with its own shader. It falls back when shaders are invalid, when a pipeline is missing or when
 * a run throws. The static scratch matrices and vectors are filled in render before
 * uploadSharedUniforms reads them, so that order matters. Storm cells come from
 * ClientWeatherState, cut down to the eight nearest that can reach the view.
 */
package com.example.tempestweather.client;

import com.example.tempestweather.TempestWeather;
import com.example.tempestweather.config.CloudResolution;
import com.example.tempestweather.config.SimplyWeatherConfig;
import com.example.tempestweather.weather.StormCell;

import foundry.veil.api.client.render.VeilRenderSystem;
import foundry.veil.api.client.render.VeilRenderer;
import foundry.veil.api.client.render.post.PostPipeline;
import foundry.veil.api.client.render.post.PostProcessingManager;
import foundry.veil.api.client.render.shader.program.ShaderProgram;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public final class CloudVolumeRenderer {
    /**
     * Must equal the length of the three uniform-name arrays below, since uploadRelevantStormCells
     * indexes them up to this bound.
     */
    private static final int MAX_SHADER_CELLS = 8;
    /**
     * Used for the MaxCloudDistance uniform, as the base reach when deciding which cells can
     * contribute, and as the outer edge of the rain fade.
     */
    private static final double MAX_CLOUD_RENDER_DISTANCE = 3400.0;
    private static final class_2960 SAFE_CLOUD_PIPELINE = class_2960.method_60655(TempestWeather.MOD_ID, "clouds_safe");
    private static final class_2960 EMERGENCY_CLOUD_PIPELINE = class_2960.method_60655(TempestWeather.MOD_ID, "clouds_emergency");
    private static final class_2960 RAYMARCH_SHADER = class_2960.method_60655(TempestWeather.MOD_ID, "cloud_raymarch");
    private static final class_2960 EMERGENCY_RAYMARCH_SHADER = class_2960.method_60655(TempestWeather.MOD_ID, "cloud_raymarch_emergency");
    private static final class_2960 COMPOSITE_SHADER = class_2960.method_60655(TempestWeather.MOD_ID, "cloud_composite");

    /**
     * Reused every frame as an insertion buffer sorted ascending by cell.distanceSq; only entries
     * below the current count hold data.
     */
    private static final StormCell[] nearestCells = new StormCell[MAX_SHADER_CELLS];
    private static final double[] nearestDistancesSq = new double[MAX_SHADER_CELLS];
    private static final String[] CELL_UNIFORMS = new String[]{"Cell0", "Cell1", "Cell2", "Cell3", "Cell4", "Cell5", "Cell6", "Cell7"};
    private static final String[] CELL_EXTRA_UNIFORMS = new String[]{"CellExtra0", "CellExtra1", "CellExtra2", "CellExtra3", "CellExtra4", "CellExtra5", "CellExtra6", "CellExtra7"};
    private static final String[] CELL_RUNTIME_UNIFORMS = new String[]{"CellRuntime0", "CellRuntime1", "CellRuntime2", "CellRuntime3", "CellRuntime4", "CellRuntime5", "CellRuntime6", "CellRuntime7"};

    /**
     * Scratch objects avoid allocating each frame; they are shared static state, so overlapping
     * calls would overwrite each other's values.
     */
    private static final Matrix4f projectionScratch = new Matrix4f();
    private static final Matrix4f inverseProjectionScratch = new Matrix4f();
    private static final Vector3f forwardScratch = new Vector3f();
    private static final Vector3f upScratch = new Vector3f();
    private static final Vector3f leftScratch = new Vector3f();

    /**
     * Each warned flag stops its log line from repeating. warnedMissingShader and
     * warnedMissingPipeline reset once things recover, while warnedPipelineFailure and
     * loggedRendererReady are never cleared.
     */
    private static boolean warnedMissingPipeline;
    private static boolean warnedMissingShader;
    private static boolean warnedPipelineFailure;
    private static boolean loggedRendererReady;
    /**
     * Set after a failed normal run; from then on every frame goes straight to the emergency path,
     * and nothing in this class clears it.
     */
    private static boolean forceEmergency;

    private CloudVolumeRenderer() {
    }

    public static void render(WorldRenderContext context) {
        if (context.world() == null || !class_1937.field_25179.equals(context.world().method_27983()) || context.camera() == null) {
            return;
        }

        if (class_310.method_1551().field_1724 == null) {
            return;
        }

        VeilRenderer renderer = VeilRenderSystem.renderer();
        PostProcessingManager postManager = renderer.getPostProcessingManager();
        ShaderProgram primaryShader = renderer.getShaderManager().getShader(RAYMARCH_SHADER);
        ShaderProgram emergencyShader = renderer.getShaderManager().getShader(EMERGENCY_RAYMARCH_SHADER);
        ShaderProgram compositeShader = renderer.getShaderManager().getShader(COMPOSITE_SHADER);

        boolean primaryValid = primaryShader != null && primaryShader.isValid();
        boolean emergencyValid = emergencyShader != null && emergencyShader.isValid();
        boolean compositeValid = compositeShader != null && compositeShader.isValid();
        // The composite shader is required on both paths, and at least one raymarch shader must
        // also be valid. Example: primary invalid, emergency and composite valid continues on the
        // emergency path.
        if (!compositeValid || (!primaryValid && !emergencyValid)) {
            if (!warnedMissingShader) {
                warnedMissingShader = true;
                TempestWeather.LOGGER.warn("Simply Weather Veil shaders are not ready/valid. primary={} emergency={} composite={}", primaryValid, emergencyValid, compositeValid);
            }
            return;
        }
        // Reset so that a later loss of shaders is reported again.
        warnedMissingShader = false;

        CloudResolution selectedResolution = SimplyWeatherConfig.get().cloudResolution;
        // An invalid primary shader forces emergency as well as the flag latched by an earlier
        // failure.
        boolean useEmergency = forceEmergency || !primaryValid;
        class_2960 requestedPipelineId = selectedResolution.pipelineId();
        class_2960 activePipelineId;
        PostPipeline pipeline;
        ShaderProgram activeShader;
        if (useEmergency) {
            activePipelineId = EMERGENCY_CLOUD_PIPELINE;
            pipeline = postManager.getPipeline(activePipelineId);
            activeShader = emergencyShader;
        } else {
            activePipelineId = requestedPipelineId;
            pipeline = postManager.getPipeline(activePipelineId);
            activeShader = primaryShader;
            // If the configured pipeline is absent, fall back to the safe pipeline but keep the
            // primary shader.
            if (pipeline == null) {
                activePipelineId = SAFE_CLOUD_PIPELINE;
                pipeline = postManager.getPipeline(activePipelineId);
            }
        }
        // Last resort when neither normal pipeline exists: switch fully to emergency, which also
        // skips the SunDir and storm-cell uploads below.
        if (pipeline == null && emergencyValid) {
            useEmergency = true;
            activePipelineId = EMERGENCY_CLOUD_PIPELINE;
            pipeline = postManager.getPipeline(activePipelineId);
            activeShader = emergencyShader;
        }
        // Reached when no pipeline was found, or when the emergency shader picked through
        // forceEmergency is now null.
        if (pipeline == null || activeShader == null) {
            if (!warnedMissingPipeline) {
                warnedMissingPipeline = true;
                TempestWeather.LOGGER.warn("Simply Weather could not find a usable Veil cloud pipeline. requested={} safe={} emergency={}", requestedPipelineId, SAFE_CLOUD_PIPELINE, EMERGENCY_CLOUD_PIPELINE);
            }
            return;
        }
        // Logs the fallback once. The flag is shared with the missing-pipeline warning, so
        // whichever fires first silences the other until the requested pipeline is active again.
        if (!activePipelineId.equals(requestedPipelineId) && !warnedMissingPipeline) {
            warnedMissingPipeline = true;
            TempestWeather.LOGGER.warn("Simply Weather is using fallback cloud pipeline {} instead of {}.", activePipelineId, requestedPipelineId);
        } else if (activePipelineId.equals(requestedPipelineId)) {
            warnedMissingPipeline = false;
        }

        class_243 cameraPosition = context.camera().method_19326();
        float tickDelta = context.tickCounter().method_60637(false);
        class_243 cloudTint = context.world().method_23785(tickDelta);
        float daylight = context.world().method_23783(tickDelta);
        // Adds the partial tick to method_8510()'s value and divides by 20; for example 100 with
        // tickDelta 0.5 gives 5.025.
        float timeSeconds = (context.world().method_8510() + tickDelta) / 20.0F;

        projectionScratch.set(context.projectionMatrix());
        // The inverse projection and camera vectors are computed once per frame here and read by
        // uploadSharedUniforms, so these sets must come before it.
        inverseProjectionScratch.set(projectionScratch).invert();
        forwardScratch.set(context.camera().method_19335());
        upScratch.set(context.camera().method_19336());
        leftScratch.set(context.camera().method_35689());

        uploadSharedUniforms(activeShader, cameraPosition, cloudTint, daylight, timeSeconds);
        // The emergency shader gets only the shared uniforms: no fixed SunDir and no storm cells.
        if (!useEmergency) {
            activeShader.getUniformSafe("SunDir").setVector(0.365F, 0.894F, -0.255F);
            uploadRelevantStormCells(activeShader, cameraPosition);
        }

        // Logged a single time, because the flag is never reset.
        if (!loggedRendererReady) {
            loggedRendererReady = true;
            TempestWeather.LOGGER.info("Simply Weather Veil renderer active. resolution={} pipeline={} primary={} emergency={} composite={}",
                    selectedResolution.displayName(), activePipelineId, primaryValid, emergencyValid, compositeValid);
        }

        try {
            postManager.runPipeline(pipeline, true);
        } catch (RuntimeException exception) {
            // After a failed normal run with a valid emergency shader, latch emergency mode and
            // retry the same frame with the emergency pipeline, reusing this frame's computed
            // values. Storm cells are not uploaded for that retry.
            if (!useEmergency && emergencyValid) {
                forceEmergency = true;
                if (!warnedPipelineFailure) {
                    warnedPipelineFailure = true;
                    TempestWeather.LOGGER.error("Simply Weather normal cloud pipeline failed; switching to emergency 720p clouds.", exception);
                }
                PostPipeline emergencyPipeline = postManager.getPipeline(EMERGENCY_CLOUD_PIPELINE);
                if (emergencyPipeline != null) {
                    uploadSharedUniforms(emergencyShader, cameraPosition, cloudTint, daylight, timeSeconds);
                    try {
                        postManager.runPipeline(emergencyPipeline, true);
                    } catch (RuntimeException emergencyException) {
                        TempestWeather.LOGGER.error("Simply Weather emergency cloud pipeline also failed.", emergencyException);
                    }
                }
            } else if (!warnedPipelineFailure) {
                // Already on emergency, or no valid emergency shader: log once and draw no clouds
                // this frame.
                warnedPipelineFailure = true;
                TempestWeather.LOGGER.error("Simply Weather cloud pipeline failed.", exception);
            }
        }
    }

    /**
     * Writes the uniforms common to both shaders. Daylight is floored at 0.08, so a value of 0.0
     * uploads 0.08. The matrix and camera vectors come from the scratch fields set in render.
     */
    private static void uploadSharedUniforms(ShaderProgram shader, class_243 cameraPosition, class_243 cloudTint, float daylight, float timeSeconds) {
        shader.getUniformSafe("CloudTint").setVector((float) cloudTint.field_1352, (float) cloudTint.field_1351, (float) cloudTint.field_1350);
        shader.getUniformSafe("DayLight").setFloat(Math.max(0.08F, daylight));
        shader.getUniformSafe("TimeSeconds").setFloat(timeSeconds);
        shader.getUniformSafe("InvProj").setMatrix(inverseProjectionScratch);
        shader.getUniformSafe("CameraPos").setVector((float) cameraPosition.field_1352, (float) cameraPosition.field_1351, (float) cameraPosition.field_1350);
        shader.getUniformSafe("CameraForward").setVector(forwardScratch.x, forwardScratch.y, forwardScratch.z);
        shader.getUniformSafe("CameraUp").setVector(upScratch.x, upScratch.y, upScratch.z);
        shader.getUniformSafe("CameraLeft").setVector(leftScratch.x, leftScratch.y, leftScratch.z);
        shader.getUniformSafe("MaxCloudDistance").setFloat((float) MAX_CLOUD_RENDER_DISTANCE);
    }

    /**
     * Picks up to eight cells nearest the camera that can still reach the render distance and
     * uploads them as Cell, CellExtra and CellRuntime triples. Unused slots are padded with fixed
     * filler values.
     */
    private static void uploadRelevantStormCells(ShaderProgram shader, class_243 cameraPosition) {
        int count = 0;
        for (int i = 0; i < MAX_SHADER_CELLS; i++) {
            nearestCells[i] = null;
            nearestDistancesSq[i] = Double.POSITIVE_INFINITY;
        }

        // Keep the nearest cells sorted by distance, dropping the farthest once full.
        for (StormCell cell : ClientWeatherState.cells()) {
            double distanceSq = cell.distanceSq(cameraPosition.field_1352, cameraPosition.field_1350);
            // A cell counts if its squared distance is within (3400 + 1.4 × radius)²; for example,
            // radius 500 allows up to 4100 units.
            double contributionDistance = MAX_CLOUD_RENDER_DISTANCE + cell.radius() * 1.4;
            if (distanceSq > contributionDistance * contributionDistance) {
                continue;
            }
            // When the buffer is full, a cell no nearer than the current eighth is skipped;
            // otherwise it takes over the last slot.
            if (count == MAX_SHADER_CELLS && distanceSq >= nearestDistancesSq[MAX_SHADER_CELLS - 1]) {
                continue;
            }

            // Start at count, or at the last slot when the buffer is full so the farthest entry is
            // overwritten, then shift farther entries back. Example: full buffer, new distance
            // between slots 2 and 3 moves entries 3 to 6 down one, drops the old slot 7 and writes
            // at 3. Equal distances go after existing ones.
            int insertAt = Math.min(count, MAX_SHADER_CELLS - 1);
            while (insertAt > 0 && distanceSq < nearestDistancesSq[insertAt - 1]) {
                if (insertAt < MAX_SHADER_CELLS) {
                    nearestDistancesSq[insertAt] = nearestDistancesSq[insertAt - 1];
                    nearestCells[insertAt] = nearestCells[insertAt - 1];
                }
                insertAt--;
            }
            nearestDistancesSq[insertAt] = distanceSq;
            nearestCells[insertAt] = cell;
            if (count < MAX_SHADER_CELLS) {
                count++;
            }
        }

        shader.getUniformSafe("CellCount").setFloat(count);
        for (int i = 0; i < MAX_SHADER_CELLS; i++) {
            StormCell cell = i < count ? nearestCells[i] : null;
            if (cell != null) {
                shader.getUniformSafe(CELL_UNIFORMS[i]).setVector((float) cell.x(), (float) cell.z(), (float) cell.radius(), cell.intensity());
                shader.getUniformSafe(CELL_EXTRA_UNIFORMS[i]).setVector((float) cell.cloudBaseY(), (float) cell.cloudDepth(), cell.type().ordinal(), cell.type().opacity);
                // The rain gate rises from 0 at 430 to 1 at 760, stays at 1, then falls to 0
                // between 2850 and 3400. Example: a center 595 away gives t = 0.5, which yields
                // 0.5.
                double centerDistance = Math.sqrt(nearestDistancesSq[i]);
                float rainDistanceGate = smoothstep(430.0F, 760.0F, (float) centerDistance)
                        * (1.0F - smoothstep(2850.0F, (float) MAX_CLOUD_RENDER_DISTANCE, (float) centerDistance));
                shader.getUniformSafe(CELL_RUNTIME_UNIFORMS[i]).setVector(rainDistanceGate, (float) centerDistance, 0.0F, 0.0F);
            } else {
                // Empty slots get radius 1, base 170 and depth 20 with zero intensity and zero
                // runtime values.
                shader.getUniformSafe(CELL_UNIFORMS[i]).setVector(0.0F, 0.0F, 1.0F, 0.0F);
                shader.getUniformSafe(CELL_EXTRA_UNIFORMS[i]).setVector(170.0F, 20.0F, 0.0F, 0.0F);
                shader.getUniformSafe(CELL_RUNTIME_UNIFORMS[i]).setVector(0.0F, 0.0F, 0.0F, 0.0F);
            }
        }
    }

    /**
     * Clamps (x − edge0)/(edge1 − edge0) to [0,1] and returns 3t² − 2t³; edge0 must differ from
     * edge1.
     */
    private static float smoothstep(float edge0, float edge1, float x) {
        float t = Math.max(0.0F, Math.min(1.0F, (x - edge0) / (edge1 - edge0)));
        return t * t * (3.0F - 2.0F * t);
    }
}
