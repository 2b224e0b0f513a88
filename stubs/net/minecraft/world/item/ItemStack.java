// Stand-in for the host, Minecraft 1.18.2: a stack of items. An empty stack holds AIR.
package net.minecraft.world.item;

public final class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack(null);
	private final Item item;
	private int count = 1;

	public ItemStack(Item item) { this.item = item; }

	public Item m_41720_() { return item == null || count <= 0 ? Items.f_41852_ : item; }

	public void m_41774_(int amount) { count -= amount; }

	public boolean m_150930_(Item other) { return m_41720_() == other; }
}
