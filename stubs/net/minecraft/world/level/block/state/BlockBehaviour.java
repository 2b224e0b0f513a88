// Stand-in for the host, Minecraft 1.18.2: the base of blocks, with their properties.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class BlockBehaviour extends ForgeRegistryEntry {
	public static class Properties {
		public static Properties m_60939_(Material material) { return new Properties(); }
	}
}
