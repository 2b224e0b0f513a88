/*
 * Registers the Tubian ward as three live stages and a used one, plus one summoner per mission
 * string. SpawnerTest expects each shielded cycle to step a held ward from TUBIAN_WARD to
 * TUBIAN_WARD2, then TUBIAN_WARD3, then TUBIAN_WARD_USED. The used stage is a plain Item, not an
 * ItemTubianWard, and shields no more.
 */
package item;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "mimedex");

	public static final RegistryObject<Item> TUBIAN_WARD = ITEMS.register("tubian_ward", () -> new ItemTubianWard(new Item.Properties()));
	public static final RegistryObject<Item> TUBIAN_WARD2 = ITEMS.register("tubian_ward2", () -> new ItemTubianWard(new Item.Properties()));
	public static final RegistryObject<Item> TUBIAN_WARD3 = ITEMS.register("tubian_ward3", () -> new ItemTubianWard(new Item.Properties()));
	public static final RegistryObject<Item> TUBIAN_WARD_USED = ITEMS.register("tubian_ward_used", () -> new Item(new Item.Properties()));

	public static final RegistryObject<Item> SUMMONER_MI = summoner("summoner_mi", "Mi");
	public static final RegistryObject<Item> SUMMONER_SCOUT = summoner("summoner_scout", "Scout");
	public static final RegistryObject<Item> SUMMONER_EXPLORE = summoner("summoner_explore", "Explore");
	public static final RegistryObject<Item> SUMMONER_HUNT = summoner("summoner_hunt", "Hunt");
	public static final RegistryObject<Item> SUMMONER_DIPLOMACY = summoner("summoner_diplomacy", "Diplomacy");
	public static final RegistryObject<Item> SUMMONER_BUILD = summoner("summoner_build", "Build");

	private static RegistryObject<Item> summoner(String name, String summon) {
		// Every summoner gets pool 1 and power 2. SpawnerTest expects power 2 on their waves,
		// except for the "Mi" summoner, which only brings the regular cycle forward.
		return ITEMS.register(name, () -> new ItemSummoner(new Item.Properties(), summon, 1, 2));
	}
}
