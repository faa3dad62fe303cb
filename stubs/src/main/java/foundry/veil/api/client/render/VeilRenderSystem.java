package foundry.veil.api.client.render;

// Stand-in for Veil's VeilRenderSystem: the one renderer.
public final class VeilRenderSystem {
    private static final VeilRenderer RENDERER = new VeilRenderer();
    public static VeilRenderer renderer(){return RENDERER;}
}
