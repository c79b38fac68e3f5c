#version 330

#moj_import <minecraft:dynamictransforms.glsl>
#moj_import <minecraft:projection.glsl>

in vec3 Position;

out float elevation;
out vec3 direction;

void main() {
    gl_Position = ProjMat * ModelViewMat * vec4(Position, 1.0);
    // Sphere radius 100: elevation in degrees.
    elevation = degrees(asin(clamp(Position.y / 100.0, -1.0, 1.0)));
    direction = Position;
}
