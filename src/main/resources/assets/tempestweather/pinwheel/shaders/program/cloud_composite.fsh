uniform sampler2D DiffuseSampler0;
uniform sampler2D CloudSampler;

in vec2 texCoord;
out vec4 fragColor;

// The cloud buffer holds colour premultiplied by its alpha.
void main() {
    vec4 scene = texture(DiffuseSampler0, texCoord);
    vec4 clouds = texture(CloudSampler, texCoord);
    fragColor = vec4(scene.rgb * (1.0 - clouds.a) + clouds.rgb, scene.a);
}
