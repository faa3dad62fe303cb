package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_9779;

import org.joml.Matrix4f;

// Stand-in for Fabric API's WorldRenderContext: what a world-render callback is given.
public interface WorldRenderContext { class_638 world(); class_4184 camera(); class_4587 matrixStack(); class_9779 tickCounter(); Matrix4f projectionMatrix(); }
