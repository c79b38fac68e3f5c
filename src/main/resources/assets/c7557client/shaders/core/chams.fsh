#version 330

#moj_import <minecraft:dynamictransforms.glsl>
#moj_import <minecraft:globals.glsl>

#ifdef ALPHA_MASK
uniform sampler2D Sampler0;
#endif

in vec2 texCoord0;
in vec3 localPos;
in vec3 viewPos;
in vec3 viewNormal;

out vec4 fragColor;

// The field of gui/render/FluidBackground, driven by the two phases instead of the clock. Each phase
// enters a sine with factor 1, so its wrap at 2 pi does not show.
float fluid(vec2 p, float phaseA, float phaseB, float warp) {
    float wx = sin(p.x * 2.1 + phaseA) + sin(p.y * 3.3 - phaseB);
    float wy = sin(p.y * 2.6 - phaseA) + sin(p.x * 1.7 + phaseB);
    vec2 q = p + 0.45 * warp * vec2(wx, wy);
    return 0.5 + 0.5 * sin(q.x * 2.4 + sin(q.y * 3.1 + phaseB) * 1.3 + phaseA);
}

void main() {
#ifdef ALPHA_MASK
    if (texture(Sampler0, texCoord0).a < 0.1) {
        discard;
    }
#endif
    // TextureMat: col0 colour A rgb + opacity, col1 colour B rgb + rim glow,
    // col2 phase A, phase B, pattern size, warp, col3 flat flag, screen-space flag.
    vec3 color = TextureMat[0].rgb;
    if (TextureMat[3].x < 0.5) {
        // z is folded into both axes, so no axis-aligned face gets bare stripes.
        vec2 p = TextureMat[3].y > 0.5 ? gl_FragCoord.xy / ScreenSize.y : localPos.xy + localPos.z;
        float value = fluid(p * TextureMat[2].z, TextureMat[2].x, TextureMat[2].y, TextureMat[2].w);
        color = mix(TextureMat[1].rgb, TextureMat[0].rgb, smoothstep(0.35, 0.9, value));
        float band = max(0.0, 1.0 - abs(value - 0.62) * 14.0);
        color = mix(color, mix(TextureMat[0].rgb, vec3(1.0), 0.35), band * 0.35);

        float rim = 1.0 - abs(dot(normalize(viewNormal), normalize(viewPos)));
        color = mix(color, vec3(1.0), TextureMat[1].a * rim * rim);
    }
    fragColor = vec4(color, TextureMat[0].a);
}
