// Stand-in for net.minecraft.world.phys.shapes.CollisionContext (game/loader API; not the real code).
package net.minecraft.world.phys.shapes;

/** Who asks for collision shapes. */
public interface CollisionContext {
	static CollisionContext empty() {
		return Empty.INSTANCE;
	}

	/** Context without an entity. */
	enum Empty implements CollisionContext { INSTANCE }
}
