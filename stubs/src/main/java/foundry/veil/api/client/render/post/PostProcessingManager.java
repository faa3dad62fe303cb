package foundry.veil.api.client.render.post;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import foundry.veil.api.client.render.shader.ShaderManager;
import foundry.veil.api.client.render.shader.program.ShaderProgram;
import net.minecraft.class_2960;

// Stand-in for Veil's PostProcessingManager: a pipeline exists while assets/<ns>/pinwheel/post/<path>.json is on the classpath and its stages name declared framebuffers; running one checks its stages and prints its id and the cell uniforms set.
public class PostProcessingManager {
    private final ShaderManager shaders;
    public PostProcessingManager(ShaderManager shaders){this.shaders=shaders;}
    public PostPipeline getPipeline(class_2960 id){
        URL url = ShaderManager.resource("assets/" + id.method_12836() + "/pinwheel/post/" + id.method_12832() + ".json"); if (url == null) return null;
        JsonObject json = ShaderManager.json(url).getAsJsonObject(); JsonObject buffers = json.has("framebuffers") ? json.getAsJsonObject("framebuffers") : new JsonObject(); List<class_2960> stageShaders = new ArrayList<>();
        for (JsonElement element : json.getAsJsonArray("stages")) {
            JsonObject stage = element.getAsJsonObject(); stageShaders.add(class_2960.method_60654(stage.get("shader").getAsString()));
            for (String key : new String[]{"in", "out"}) if (stage.has(key) && !stage.get(key).getAsString().contains(":") && !buffers.has(stage.get(key).getAsString())) {System.err.println("Pipeline " + id + " names an undeclared framebuffer " + stage.get(key)); return null;}
        }
        return new PostPipeline() { public class_2960 id(){return id;} public List<class_2960> stageShaders(){return stageShaders;} };
    }
    /**
     * In this stub, clearBuffers is ignored and nothing is drawn; it only prints what it finds.
     * Veil instead renders each stage into its framebuffers.
     */
    public void runPipeline(PostPipeline pipeline,boolean clearBuffers){
        StringBuilder out = new StringBuilder("pipeline " + pipeline.id());
        for (class_2960 id : pipeline.stageShaders()) {
            ShaderProgram program = shaders.getShader(id); if (program == null || !program.isValid()) throw new IllegalStateException("Pipeline " + pipeline.id() + " needs missing program " + id);
            float[] count = program.getUniformSafe("CellCount").values(); if (count.length == 0) continue;
            out.append(" CellCount=").append(count[0]); for (int i = 0; i < count[0]; i++) out.append(" Cell").append(i).append('=').append(program.getUniformSafe("Cell" + i));
        }
        System.out.println(out);
    }
}
