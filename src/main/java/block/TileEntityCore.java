package block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A colony core. The spawner feeds the Center core nearest a player and hands it the Phase. */
public class TileEntityCore extends BlockEntity {
	public boolean Center;
	public int ResourceGain;
	public int Phase;

	public TileEntityCore(BlockPos pos, BlockState state) {
		super(ModBlocks.CORE.get(), pos, state);
	}
}
