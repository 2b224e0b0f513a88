/*
 * Registers nine entity types in the mimedex namespace through one helper. All are built with the
 * EntityMi constructor in the MONSTER category, so they differ only by registry name, and a
 * spawned unit's type is what tells them apart.
 */
package entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
	/**
	 * Must stay above the RegistryObject fields, because static initializers run in order and
	 * register reads ENTITIES.
	 */
	public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITIES, "mimedex");

	public static final RegistryObject<EntityType<EntityMi>> MI = register("mi");
	public static final RegistryObject<EntityType<EntityMi>> GOOB = register("goob");
	public static final RegistryObject<EntityType<EntityMi>> COMMANDO = register("commando");
	public static final RegistryObject<EntityType<EntityMi>> TONK = register("tonk");
	public static final RegistryObject<EntityType<EntityMi>> CARRYMI = register("carrymi");
	public static final RegistryObject<EntityType<EntityMi>> BILLOO = register("billoo");
	public static final RegistryObject<EntityType<EntityMi>> SUBMIRINE = register("submirine");
	public static final RegistryObject<EntityType<EntityMi>> INCINERATOR = register("incinerator");
	public static final RegistryObject<EntityType<EntityMi>> PLANE = register("plane");

	private static RegistryObject<EntityType<EntityMi>> register(String name) {
		// The name is captured in the supplier, which runs only at registration.
		return ENTITIES.register(name, () -> EntityType.Builder.m_20704_(EntityMi::new, MobCategory.MONSTER).m_20712_("mimedex:" + name));
	}
}
