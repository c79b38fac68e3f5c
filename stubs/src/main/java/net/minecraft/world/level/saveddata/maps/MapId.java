// Stand-in for net.minecraft.world.level.saveddata.maps.MapId (game API; not the real code).
package net.minecraft.world.level.saveddata.maps;

public record MapId(int id) {
}
