// Stand-in for net.minecraft.world.entity.HumanoidArm (game/loader API; not the real code).
package net.minecraft.world.entity;

/** Left or right arm. */
public enum HumanoidArm {
	LEFT, RIGHT;

	public HumanoidArm getOpposite() { return this == LEFT ? RIGHT : LEFT; }
}
