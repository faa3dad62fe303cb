uniform sampler2D DiffuseDepthSampler;
uniform mat4 InvProj;
uniform vec3 CameraPos, CameraForward, CameraUp, CameraLeft, SunDir, CloudTint;
uniform float DayLight, TimeSeconds, MaxCloudDistance, CellCount;
// CellN: x, z, radius, intensity. CellExtraN: base y, depth, type, opacity. CellRuntimeN: rain gate, distance.
uniform vec4 Cell0, Cell1, Cell2, Cell3, Cell4, Cell5, Cell6, Cell7;
uniform vec4 CellExtra0, CellExtra1, CellExtra2, CellExtra3, CellExtra4, CellExtra5, CellExtra6, CellExtra7;
uniform vec4 CellRuntime0, CellRuntime1, CellRuntime2, CellRuntime3, CellRuntime4, CellRuntime5, CellRuntime6, CellRuntime7;

in vec2 texCoord;
out vec4 fragColor;

vec4 cells[8];
vec4 extras[8];
vec4 runtimes[8];

// x: density of every cell at p (soft volumes between base and base + depth, rain shafts below); y: the storminess there.
vec2 sampleCells(vec3 p) {
    vec2 result = vec2(0.0);
    for (int i = 0; i < 8; i++) {
        if (float(i) >= CellCount) break;
        vec4 c = cells[i];
        vec4 e = extras[i];
        float r = length(p.xz - c.xy) / max(c.z, 1.0);
        float h = (p.y - e.x) / max(e.y, 1.0);
        float billow = 0.8 + 0.2 * sin(p.x * 0.021 + TimeSeconds * 0.05 + e.z) * sin(p.z * 0.017 - p.y * 0.03);
        float body = (1.0 - smoothstep(0.45, 1.0, r + 0.3 * h * h)) * smoothstep(0.0, 0.12, h) * (1.0 - smoothstep(0.8, 1.0, h)) * billow * e.w * (0.3 + c.w);
        float shaft = h < 0.0 ? (1.0 - smoothstep(0.2, 0.6, r)) * runtimes[i].x * c.w * 0.15 : 0.0;
        result.x += body + shaft;
        result.y = max(result.y, c.w * step(0.01, body + shaft));
    }
    return result;
}

void main() {
    cells = vec4[](Cell0, Cell1, Cell2, Cell3, Cell4, Cell5, Cell6, Cell7);
    extras = vec4[](CellExtra0, CellExtra1, CellExtra2, CellExtra3, CellExtra4, CellExtra5, CellExtra6, CellExtra7);
    runtimes = vec4[](CellRuntime0, CellRuntime1, CellRuntime2, CellRuntime3, CellRuntime4, CellRuntime5, CellRuntime6, CellRuntime7);
    vec2 ndc = texCoord * 2.0 - 1.0;
    vec4 view = InvProj * vec4(ndc, 1.0, 1.0);
    vec3 v = view.xyz / view.w;
    vec3 dir = normalize(CameraForward * -v.z + CameraUp * v.y - CameraLeft * v.x);
    // The march stops at the scene's depth; the sky counts as the far cloud distance.
    float depth = texture(DiffuseDepthSampler, texCoord).r;
    vec4 scene = InvProj * vec4(ndc, depth * 2.0 - 1.0, 1.0);
    float limit = depth >= 1.0 ? MaxCloudDistance : min(length(scene.xyz / scene.w), MaxCloudDistance);
    float stepLength = limit / 64.0;
    float sun = 0.55 + 0.45 * max(SunDir.y, 0.0);
    float transmittance = 1.0;
    vec3 color = vec3(0.0);
    for (int s = 0; s < 64 && transmittance > 0.02; s++) {
        float t = (float(s) + 0.5) * stepLength;
        vec3 p = CameraPos + dir * t;
        vec2 cloud = sampleCells(p);
        if (cloud.x <= 0.0) continue;
        float shadow = exp(-sampleCells(p + SunDir * 40.0).x * 1.5);
        vec3 lit = CloudTint * DayLight * sun * (0.35 + 0.65 * shadow) * mix(1.0, 0.3, cloud.y);
        float absorbed = 1.0 - exp(-cloud.x * stepLength * 0.02 * (1.0 - smoothstep(0.6 * MaxCloudDistance, MaxCloudDistance, t)));
        color += transmittance * absorbed * lit;
        transmittance *= 1.0 - absorbed;
    }
    fragColor = vec4(color, 1.0 - transmittance);
}
