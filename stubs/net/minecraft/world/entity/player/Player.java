// Stand-in for the host, Minecraft 1.18.2: a player with an inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory();

	protected Player(Level level) { super(null, level); }

	public Inventory m_150109_() { return inventory; }
}
