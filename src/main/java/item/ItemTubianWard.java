package item;

import net.minecraft.world.item.Item;

/** A ward: while it is in a player's inventory, it shields that player and those near. */
public class ItemTubianWard extends Item {
	public ItemTubianWard(Properties properties) {
		super(properties);
	}
}
