/*
 * Checks that Mimedex, not a direct call, drives the spawner, and only on overworld END ticks.
 * 6001 nether END posts and 6001 overworld START posts spawn nothing, then 6001 overworld END
 * posts must bring a wave.
 */
package com.mimedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.Test;

class MimedexTest {
	private static void post(ServerLevel level, TickEvent.Phase phase, int ticks) {
		for (int i = 0; i < ticks; i++) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(phase, level));
		}
	}

	@Test
	void theModDrivesTheSpawnerAtTheEndOfEachOverworldTick() {
		ServerLevel nether = new ServerLevel(new ResourceKey<>("minecraft:the_nether"), 1, 64);
		// Calling into SpawnerTest loads that class, whose static MOD is the Mimedex registered on
		// the bus.
		SpawnerTest.player(nether, 0, 64, 0);
		ServerLevel overworld = SpawnerTest.level(1, 0);
		SpawnerTest.player(overworld, 0, 64, 0);

		post(nether, TickEvent.Phase.END, 6001);
		post(overworld, TickEvent.Phase.START, 6001);
		assertEquals(0, nether.allEntities().size() + overworld.allEntities().size());
		post(overworld, TickEvent.Phase.END, 6001);
		assertFalse(overworld.allEntities().isEmpty());
	}
}
