package foundry.veil.api.client.render.shader.uniform;

import java.util.Arrays;

import org.joml.Matrix4fc;

// Stand-in for Veil's ShaderUniform: keeps the float or vector value set; a matrix is taken and not kept.
public class ShaderUniform {
    private float[] values = new float[0];
    public void setFloat(float value){values=new float[]{value};}
    public void setVector(float x,float y,float z){values=new float[]{x,y,z};}
    public void setVector(float x,float y,float z,float w){values=new float[]{x,y,z,w};}
    public void setMatrix(Matrix4fc value){}
    public float[] values(){return values;}
    @Override public String toString(){return values.length==1?String.valueOf(values[0]):Arrays.toString(values);}
}
