package item;

import net.minecraft.world.item.Item;

/** Held in the off hand, it calls the Summon mission, with Size as its pool and Str as its power. */
public class ItemSummoner extends Item {
	public final String Summon;
	public final int Size;
	public final int Str;

	public ItemSummoner(Properties properties, String summon, int size, int str) {
		super(properties);
		Summon = summon;
		Size = size;
		Str = str;
	}
}
