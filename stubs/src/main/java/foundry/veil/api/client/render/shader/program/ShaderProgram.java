package foundry.veil.api.client.render.shader.program;

import foundry.veil.api.client.render.shader.uniform.ShaderUniform;

// Stand-in for Veil's ShaderProgram.
public interface ShaderProgram { boolean isValid(); ShaderUniform getUniformSafe(CharSequence name); }
