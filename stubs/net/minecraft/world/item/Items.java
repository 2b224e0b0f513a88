// Stand-in for the host, Minecraft 1.18.2: the game's own items that the mod uses.
package net.minecraft.world.item;

public final class Items {
	public static final Item f_41852_ = new Item(new Item.Properties());
	public static final Item f_42660_ = new Item(new Item.Properties());
}
