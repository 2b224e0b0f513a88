// Stand-in for the host, Minecraft 1.18.2: a mob. Its finalizeSpawn hands the group data on; there is no equipment roll or AI here.
package net.minecraft.world.entity;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
	protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

	public Object m_6518_(Level level, DifficultyInstance difficulty, MobSpawnType reason, Object groupData, Object tag) {
		return groupData;
	}
}
