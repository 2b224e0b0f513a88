// Stand-in for the host, Minecraft 1.18.2: the level's entry for a placed block entity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;

public interface TickingBlockEntity {
	String m_142280_();

	BlockPos m_142689_();
}
