#version 330

#moj_import <minecraft:dynamictransforms.glsl>

in vec3 Position;

out vec2 screenPos;

void main() {
    // The quad is already in clip space.
    gl_Position = vec4(Position.xy, 0.0, 1.0);
    screenPos = Position.xy * 0.5 + 0.5;
}
