// Stand-in for the host, Minecraft 1.18.2: an entity with a position. No AI, physics or saving.
package net.minecraft.world.entity;

import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public abstract class Entity {
	protected final Random f_19796_ = new Random();
	private final EntityType<?> type;
	private double x, y, z;

	/**
	 * The level argument is dropped here, while the game's Entity keeps it as its level.
	 */
	protected Entity(EntityType<?> type, Level level) { this.type = type; }

	public EntityType<?> m_6095_() { return type; }

	public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

	public BlockPos m_142538_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

	public double m_20275_(double x, double y, double z) {
		return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
	}

	public float m_20270_(Entity other) { return (float) Math.sqrt(m_20275_(other.x, other.y, other.z)); }
}
