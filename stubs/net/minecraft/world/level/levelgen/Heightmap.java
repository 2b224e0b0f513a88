// Stand-in for the host, Minecraft 1.18.2: heightmaps.
package net.minecraft.world.level.levelgen;

public final class Heightmap {
	public enum Types { MOTION_BLOCKING_NO_LEAVES }
}
