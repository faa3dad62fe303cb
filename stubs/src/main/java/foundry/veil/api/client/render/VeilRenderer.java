package foundry.veil.api.client.render;

import foundry.veil.api.client.render.post.PostProcessingManager;
import foundry.veil.api.client.render.shader.ShaderManager;

// Stand-in for Veil's VeilRenderer: its shader and post-processing managers.
public class VeilRenderer {
    private final ShaderManager shaderManager = new ShaderManager(); private final PostProcessingManager postProcessingManager = new PostProcessingManager(shaderManager);
    public ShaderManager getShaderManager(){return shaderManager;}
    public PostProcessingManager getPostProcessingManager(){return postProcessingManager;}
}
