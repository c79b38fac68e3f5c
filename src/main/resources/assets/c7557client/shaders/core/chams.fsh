#version 330

#moj_import <minecraft:dynamictransforms.glsl>

#ifdef ALPHA_MASK
uniform sampler2D Sampler0;
#endif

in vec2 texCoord0;

out vec4 fragColor;

void main() {
#ifdef ALPHA_MASK
    if (texture(Sampler0, texCoord0).a < 0.1) {
        discard;
    }
#endif
    // TextureMat column 0: colour A rgb + opacity.
    fragColor = TextureMat[0];
}
