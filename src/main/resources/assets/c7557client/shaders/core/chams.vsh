#version 330

#moj_import <minecraft:dynamictransforms.glsl>
#moj_import <minecraft:projection.glsl>

in vec3 Position;
in vec4 Color;
in vec2 UV0;
in ivec2 UV1;
in ivec2 UV2;
in vec3 Normal;

out vec2 texCoord0;
out vec3 localPos;
out vec3 viewPos;
out vec3 viewNormal;

void main() {
    vec4 pos = ModelViewMat * vec4(Position, 1.0);
    gl_Position = ProjMat * pos;
    texCoord0 = UV0;

    // ChamsRenderer.begin: the anchor's x/y/z in 1/8192 units, upper bits in UV1.x, UV1.y, UV2.x
    // and low bytes in Color.rgb; the size (half the larger box dimension) in 1/64 units in UV2.y.
    vec3 anchor = (vec3(UV1.x, UV1.y, UV2.x) * 256.0 + round(Color.rgb * 255.0)) / 8192.0;
    float size = float(UV2.y) / 64.0;
    localPos = (Position - anchor) / size;

    viewPos = pos.xyz;
    viewNormal = mat3(ModelViewMat) * Normal;
}
