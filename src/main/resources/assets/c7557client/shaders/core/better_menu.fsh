#version 330

#moj_import <minecraft:dynamictransforms.glsl>

in vec2 screenPos;

out vec4 fragColor;

// The field of gui/render/FluidBackground, driven by the two phases instead of the clock. Each phase
// enters a sine with factor 1, so its wrap at 2 pi does not show.
float fluid(vec2 p, float phaseA, float phaseB) {
    float wx = sin(p.x * 2.1 + phaseA) + sin(p.y * 3.3 - phaseB);
    float wy = sin(p.y * 2.6 - phaseA) + sin(p.x * 1.7 + phaseB);
    vec2 q = p + 0.45 * vec2(wx, wy);
    return 0.5 + 0.5 * sin(q.x * 2.4 + sin(q.y * 3.1 + phaseB) * 1.3 + phaseA);
}

void main() {
    // TextureMat: col0 primary rgb + intensity, col1 secondary rgb + vignette,
    // col2 phase A, phase B, pattern size, fluid flag, col3 base rgb.
    // ColorModulator.xy: target size in pixels.
    vec3 tint = mix(TextureMat[0].rgb, TextureMat[1].rgb, screenPos.y);
    if (TextureMat[2].w > 0.5) {
        vec2 p = vec2(screenPos.x * ColorModulator.x / ColorModulator.y, screenPos.y) * TextureMat[2].z;
        float value = fluid(p, TextureMat[2].x, TextureMat[2].y);
        tint = mix(TextureMat[1].rgb, TextureMat[0].rgb, smoothstep(0.35, 0.9, value));
        float band = max(0.0, 1.0 - abs(value - 0.62) * 14.0);
        tint = mix(tint, mix(TextureMat[0].rgb, vec3(1.0), 0.35), band * 0.35);
    }
    vec3 color = mix(TextureMat[3].rgb, tint, TextureMat[0].a);
    float vignette = 1.0 - TextureMat[1].a * length(screenPos - 0.5);
    fragColor = vec4(color * vignette, 1.0);
}
