package block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** An embassy of the Mi: staffed, it keeps Phase and Power; its pri and truce steer the spawner. */
public class TileEntityEmbassy extends BlockEntity {
	public boolean isStaffed;
	public int savePhase;
	public int powerLevel;
	public boolean gainPri;
	public int pri;
	public int truceTime;
	/** How many times an army was announced here. */
	public int armyAnnouncements;

	public TileEntityEmbassy(BlockPos pos, BlockState state) {
		super(ModBlocks.EMBASSY.get(), pos, state);
	}

	public boolean isTruce() {
		return truceTime > 0;
	}

	public void announceArmy() {
		armyAnnouncements++;
	}
}
