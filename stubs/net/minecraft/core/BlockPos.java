// Stand-in for the host, Minecraft 1.18.2: a block position.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
	public int m_123341_() { return x; }
	public int m_123342_() { return y; }
	public int m_123343_() { return z; }
	public BlockPos m_6630_(int n) { return new BlockPos(x, y + n, z); }
	public BlockPos m_6625_(int n) { return new BlockPos(x, y - n, z); }
	public BlockPos m_7495_() { return m_6625_(1); }
	/**
	 * Returns a new position even for a zero offset, where the game's BlockPos returns itself;
	 * equals answers the same either way.
	 */
	public BlockPos m_142082_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
}
