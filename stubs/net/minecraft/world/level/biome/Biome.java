// Stand-in for the host, Minecraft 1.18.2: a biome and its category.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

public class Biome {
	private final BiomeCategory category;

	public Biome(BiomeCategory category) { this.category = category; }

	public static BiomeCategory m_204183_(Holder<Biome> biome) { return biome.m_203334_().category; }

	public enum BiomeCategory { PLAINS, RIVER, OCEAN }
}
