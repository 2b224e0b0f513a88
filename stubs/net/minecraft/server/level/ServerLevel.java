// Stand-in for the host, Minecraft 1.18.2: a server level, which holds its players and the entities that join it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	private final List<ServerPlayer> players = new ArrayList<>();
	private final List<Entity> entities = new ArrayList<>();

	public ServerLevel(ResourceKey<Level> dimension, long seed, int ground) { super(dimension, seed, ground); }

	public List<ServerPlayer> m_6907_() { return players; }

	public boolean m_7967_(Entity entity) { return entities.add(entity); }

	/**
	 * Returns only the level's global difficulty, whereas the game also weighs day time, moon
	 * phase and chunk inhabited time.
	 */
	public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(m_46791_()); }

	public void addPlayer(ServerPlayer player) { players.add(player); }

	public List<Entity> allEntities() { return entities; }
}
