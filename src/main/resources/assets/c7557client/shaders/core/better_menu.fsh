#version 330

#moj_import <minecraft:dynamictransforms.glsl>

in vec2 screenPos;

out vec4 fragColor;

void main() {
    // TextureMat: col0 primary rgb + intensity, col1 secondary rgb + vignette, col3 base rgb.
    vec3 tint = mix(TextureMat[0].rgb, TextureMat[1].rgb, screenPos.y);
    vec3 color = mix(TextureMat[3].rgb, tint, TextureMat[0].a);
    float vignette = 1.0 - TextureMat[1].a * length(screenPos - 0.5);
    fragColor = vec4(color * vignette, 1.0);
}
