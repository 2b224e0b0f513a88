// Stand-in for the host, Minecraft 1.18.2: a player's 36 inventory slots.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class Inventory {
	private final ItemStack[] items = new ItemStack[36];

	public Inventory() { Arrays.fill(items, ItemStack.f_41583_); }

	/**
	 * The game's count also adds armor and offhand, for 41.
	 */
	public int m_6643_() { return items.length; }

	public ItemStack m_8020_(int slot) { return items[slot]; }

	public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }
}
