// Stand-in for the host, Minecraft 1.18.2: the four horizontal directions and their yaw.
package net.minecraft.core;

public enum Direction {
	SOUTH(0), WEST(90), NORTH(180), EAST(270);

	private final float yRot;

	Direction(float yRot) { this.yRot = yRot; }

	public float m_122435_() { return yRot; }
}
