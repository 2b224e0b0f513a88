// Stand-in for the host, Minecraft 1.18.2: an item.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry {
	public Item(Properties properties) {
	}

	public ItemStack m_7968_() { return new ItemStack(this); }

	public static class Properties {
	}
}
