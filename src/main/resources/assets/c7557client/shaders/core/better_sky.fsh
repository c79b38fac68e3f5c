#version 330

#moj_import <minecraft:dynamictransforms.glsl>

in float elevation;

out vec4 fragColor;

void main() {
    // TextureMat: col0 primary rgb + pattern opacity, col1 secondary rgb + day brightness,
    // col2 phaseA, phaseB, scale, horizon fade in degrees.
    float fade = clamp(elevation / max(TextureMat[2].w, 0.001), 0.0, 1.0);
    vec3 color = mix(TextureMat[0].rgb, TextureMat[1].rgb, elevation / 90.0) * TextureMat[1].a;
    fragColor = vec4(color, TextureMat[0].a * fade) * ColorModulator;
}
