/*
 * Wires the mod in at construction: it attaches the four deferred registers to the mod bus,
 * registers the common config, and subscribes this instance to the game bus. Its one
 * MiSquadSpawner keeps its state across ticks and is advanced only from onWorldTick.
 */
package com.mimedex;

import block.ModBlocks;
import entities.ModEntities;
import item.ModItems;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** The mod's start: registers its blocks, items, entities and config, and drives the squad spawner. */
@Mod("mimedex")
public class Mimedex {
	private final MiSquadSpawner spawner = new MiSquadSpawner();

	public Mimedex() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		ModBlocks.BLOCKS.register(bus);
		ModBlocks.BLOCK_ENTITIES.register(bus);
		ModItems.ITEMS.register(bus);
		ModEntities.ENTITIES.register(bus);
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, MiCon.SPEC);
		// Every constructed Mimedex registers itself here, so each instance would drive its own
		// spawner from the same ticks.
		MinecraftForge.EVENT_BUS.register(this);
	}

	/** Once a tick, at its end, for the server's overworld. */
	@SubscribeEvent
	public void onWorldTick(TickEvent.WorldTickEvent event) {
		if (event.phase == TickEvent.Phase.END && event.world instanceof ServerLevel level && level.m_46472_() == Level.f_46428_) {
			// tick runs before time, the same order SpawnerTest.run uses.
			spawner.tick(level);
			spawner.time();
		}
	}
}
