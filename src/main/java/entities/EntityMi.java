package entities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/** A Mi, as the spawner sends it: its mission, weapon, power and objective, and its patrol. */
public class EntityMi extends Mob {
	public boolean Greeting;
	public boolean demandFirst;
	public int Technique;
	public String MissionType;
	public String Weapon;
	public int PowerLevel;
	public String Objective;
	public BlockPos ObjectiveTarget;
	public float ObjectiveDirection;
	public boolean patrolLeader;
	public BlockPos patrolTarget;

	public EntityMi(EntityType<? extends EntityMi> type, Level level) {
		super(type, level);
	}

	public void setPatrolLeader(boolean leader) {
		patrolLeader = leader;
	}

	public void setPatrolTarget(BlockPos target) {
		patrolTarget = target;
	}

	/** A random target up to 500 blocks off on each axis from where the Mi stands. */
	public void findPatrolTarget() {
		patrolTarget = m_142538_().m_142082_(-500 + f_19796_.nextInt(1000), 0, -500 + f_19796_.nextInt(1000));
	}
}
