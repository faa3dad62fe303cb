uniform sampler2D DiffuseDepthSampler;
uniform mat4 InvProj;
uniform vec3 CameraPos, CameraForward, CameraUp, CameraLeft, CloudTint;
uniform float DayLight, TimeSeconds, MaxCloudDistance;

in vec2 texCoord;
out vec4 fragColor;

// A flat layer of drifting clouds at y = 192, hidden behind the scene.
void main() {
    vec2 ndc = texCoord * 2.0 - 1.0;
    vec4 view = InvProj * vec4(ndc, 1.0, 1.0);
    vec3 v = view.xyz / view.w;
    vec3 dir = normalize(CameraForward * -v.z + CameraUp * v.y - CameraLeft * v.x);
    float t = (192.0 - CameraPos.y) / dir.y;
    float depth = texture(DiffuseDepthSampler, texCoord).r;
    vec4 scene = InvProj * vec4(ndc, depth * 2.0 - 1.0, 1.0);
    if (t <= 0.0 || t > MaxCloudDistance || (depth < 1.0 && t > length(scene.xyz / scene.w))) {
        fragColor = vec4(0.0);
        return;
    }
    vec2 p = (CameraPos + dir * t).xz * 0.004 + vec2(TimeSeconds * 0.01, 0.0);
    float cover = smoothstep(0.1, 0.6, 0.5 + 0.25 * (sin(p.x * 3.1) * sin(p.y * 2.7) + sin(p.x * 1.3 + p.y * 1.7)));
    float alpha = cover * 0.85 * (1.0 - smoothstep(0.6 * MaxCloudDistance, MaxCloudDistance, t));
    fragColor = vec4(CloudTint * DayLight * alpha, alpha);
}
