// Stand-in for the host, Minecraft 1.18.2: a level of flat stone ground, with the blocks set on it, its block
// entities, its biomes, a seeded Random, a difficulty, and one clock for day time and game time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public abstract class Level {
	public static final ResourceKey<Level> f_46428_ = new ResourceKey<>("minecraft:overworld");
	private static final int BOTTOM = -64;
	public final List<TickingBlockEntity> f_151512_ = new ArrayList<>();
	private final ResourceKey<Level> dimension;
	private final Random random;
	private final int ground;
	private int top;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	private final Map<BlockPos, Biome.BiomeCategory> biomes = new HashMap<>();
	private long time;
	private Difficulty difficulty = Difficulty.EASY;

	/** Stone fills every block below y = ground; above it is air. */
	protected Level(ResourceKey<Level> dimension, long seed, int ground) {
		this.dimension = dimension;
		this.random = new Random(seed);
		this.ground = ground;
		this.top = ground;
	}

	public ResourceKey<Level> m_46472_() { return dimension; }

	public Random m_5822_() { return random; }

	public long m_46467_() { return time; }

	public boolean m_46461_() { return time % 24000 < 12000; }

	public Difficulty m_46791_() { return difficulty; }

	public BlockState m_8055_(BlockPos pos) {
		BlockState set = blocks.get(pos);
		return set != null ? set : (pos.m_123342_() < ground ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
	}

	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		blocks.put(pos, state);
		top = Math.max(top, pos.m_123342_() + 1);
		return true;
	}

	public boolean m_46961_(BlockPos pos, boolean dropBlock) {
		boolean wasBlock = m_8055_(pos) != Blocks.f_50016_.m_49966_();
		m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
		return wasBlock;
	}

	/** The first air block above the highest solid block of the column. */
	public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
		int y = top;
		while (y > BOTTOM && m_8055_(new BlockPos(pos.m_123341_(), y - 1, pos.m_123343_())) == Blocks.f_50016_.m_49966_()) {
			y--;
		}
		return new BlockPos(pos.m_123341_(), y, pos.m_123343_());
	}

	public boolean m_45527_(BlockPos pos) {
		return pos.m_123342_() >= m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos).m_123342_();
	}

	public Holder<Biome> m_204166_(BlockPos pos) {
		return Holder.m_205709_(new Biome(biomes.getOrDefault(column(pos.m_123341_(), pos.m_123343_()), Biome.BiomeCategory.PLAINS)));
	}

	public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

	public void setTime(long ticks) { time = ticks; }

	public void advanceTime() { time++; }

	public void setDifficulty(Difficulty difficulty) { this.difficulty = difficulty; }

	public void setBiome(int x, int z, Biome.BiomeCategory category) { biomes.put(column(x, z), category); }

	/** Places the block entity and lists it among the level's tickers under its type's registry name. */
	public void placeBlockEntity(BlockEntity entity) {
		blockEntities.put(entity.m_58899_(), entity);
		f_151512_.add(new Ticker(BlockEntityType.m_58954_(entity.m_58903_()), entity.m_58899_()));
	}

	private static BlockPos column(int x, int z) { return new BlockPos(x, 0, z); }

	private record Ticker(String m_142280_, BlockPos m_142689_) implements TickingBlockEntity {
	}
}
