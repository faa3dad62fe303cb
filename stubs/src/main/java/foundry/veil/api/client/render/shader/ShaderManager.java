package foundry.veil.api.client.render.shader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import foundry.veil.api.client.render.shader.program.ShaderProgram;
import foundry.veil.api.client.render.shader.uniform.ShaderUniform;
import net.minecraft.class_2960;

// Stand-in for Veil's ShaderManager: a program exists while assets/<ns>/pinwheel/shaders/program/<path>.json is on the classpath, and is valid when its fragment source is too; uniforms keep their values.
public class ShaderManager {
    private final Map<class_2960, Map<String, ShaderUniform>> uniforms = new HashMap<>();
    public static JsonElement json(URL url){try(InputStreamReader reader=new InputStreamReader(url.openStream(),StandardCharsets.UTF_8)){return JsonParser.parseReader(reader);}catch(IOException e){throw new UncheckedIOException(e);}}
    public static URL resource(String path){return Thread.currentThread().getContextClassLoader().getResource(path);}
    public ShaderProgram getShader(class_2960 id){
        URL url = resource("assets/" + id.method_12836() + "/pinwheel/shaders/program/" + id.method_12832() + ".json"); if (url == null) return null;
        class_2960 fragment = class_2960.method_60654(json(url).getAsJsonObject().get("fragment").getAsString());
        boolean valid = resource("assets/" + fragment.method_12836() + "/pinwheel/shaders/program/" + fragment.method_12832() + ".fsh") != null;
        Map<String, ShaderUniform> values = uniforms.computeIfAbsent(id, k -> new HashMap<>());
        // Veil compiles its programs, but here validity only means the fragment source file
        // exists, and uniform values are just kept in a map.
        return new ShaderProgram() { public boolean isValid(){return valid;} public ShaderUniform getUniformSafe(CharSequence name){return values.computeIfAbsent(name.toString(), n -> new ShaderUniform());} };
    }
}
