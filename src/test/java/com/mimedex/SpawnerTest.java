/*
 * Steps a fresh MiSquadSpawner per test on fresh ServerLevels, using run the way Mimedex does and
 * reading waves back with nextWave. MOD is built once when the class loads, so the registers and
 * config exist before any get() or MiCon value is used. Most tests start on day 0 at time 1000
 * with a player at y 64 and allow 6001 ticks.
 */
package com.mimedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import block.ModBlocks;
import block.TileEntityCore;
import block.TileEntityEmbassy;
import entities.EntityMi;
import entities.ModEntities;
import item.ModItems;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The spawner's jobs, with the mod constructed once as the game does and the spawner called as the mod calls it. */
class SpawnerTest {
	/**
	 * MOD's own spawner gets no ticks here, since this class never posts to the event bus.
	 */
	static final Mimedex MOD = new Mimedex();

	/**
	 * Time is the day times 24000, plus 1000: day 0 starts at 1000 and day 24 at 577000. The seed
	 * is what lets the unit chain test expect the same wave on every run.
	 */
	static ServerLevel level(long seed, int day) {
		ServerLevel level = new ServerLevel(Level.f_46428_, seed, 64);
		level.setTime(day * 24000L + 1000);
		return level;
	}

	static ServerPlayer player(ServerLevel level, int x, int y, int z) {
		ServerPlayer player = new ServerPlayer(level);
		player.m_6034_(x + 0.5, y, z + 0.5);
		level.addPlayer(player);
		return player;
	}

	static <T extends BlockEntity> T place(ServerLevel level, RegistryObject<BlockEntityType<T>> type, int x, int z) {
		// Built through the registered type's own factory, so CORE and EMBASSY come back typed as
		// TileEntityCore and TileEntityEmbassy. Every placed block entity sits at y 64.
		T entity = type.get().m_155264_(new BlockPos(x, 64, z), Blocks.f_50069_.m_49966_());
		level.placeBlockEntity(entity);
		return entity;
	}

	static void run(MiSquadSpawner spawner, ServerLevel level, int ticks) {
		for (int i = 0; i < ticks; i++) {
			// One step is one tick followed by time, matching the mod's order.
			spawner.tick(level);
			spawner.time();
		}
	}

	/** Runs until more Mi have joined than before, or the ticks run out; answers the new ones. */
	static List<EntityMi> nextWave(MiSquadSpawner spawner, ServerLevel level, int ticks) {
		int before = level.allEntities().size();
		// Stops on the first step that adds anything, so a wave is read whole only if all its
		// units join in that step. Zero ticks give an empty list.
		for (int i = 0; i < ticks && level.allEntities().size() == before; i++) {
			run(spawner, level, 1);
		}
		List<EntityMi> wave = new ArrayList<>();
		// The new Mi are taken as the tail of allEntities, so entities must stay in joining order.
		// Anything that joins and is not an EntityMi fails the cast.
		level.allEntities().subList(before, level.allEntities().size()).forEach(e -> wave.add((EntityMi) e));
		return wave;
	}

	@AfterEach
	void defaults() {
		MiCon.MI_SPAWN.set(true);
		MiCon.MI_SPAWNRATE.set(1.0);
		MiCon.MI_UPGRADE_TIME.set(1.0);
		MiCon.MI_SPAWNSIZE.set(1.0);
		MiCon.FORCE_PHASE_TWO.set(false);
		MiCon.MI_UNIT_CARRYMI.set(true);
		MiCon.MI_UNIT_BILLOOS.set(true);
		MiCon.MI_UNIT_TONKS.set(true);
	}

	@Test
	void byDayAScoutWaveJoinsAtItsRangeWithALeader() {
		ServerLevel level = level(1, 0);
		ServerPlayer player = player(level, 0, 64, 0);
		// 6001 is one past the longest first delay at rate 1, which is 6000 ticks.
		List<EntityMi> wave = nextWave(new MiSquadSpawner(), level, 6001);
		assertFalse(wave.isEmpty());
		for (EntityMi mi : wave) {
			assertEquals("Scout", mi.MissionType);
			assertEquals(0, mi.PowerLevel);
			assertTrue(mi.m_20270_(player) > 62 && mi.m_20270_(player) < 108, "distance " + mi.m_20270_(player));
			assertEquals(mi == wave.get(0), mi.patrolLeader);
		}
		assertNotNull(wave.get(0).patrolTarget);
	}

	@Test
	void playersTogetherDrawOneWaveThatGrowsWithThemAndWithTheSizeFactor() {
		// Three runs: one player at size factor 1, two players 50 apart at factor 1, and one
		// player at factor 2. Each run must have exactly one leader, so the two players draw a
		// single wave, and the sizes must rise strictly in that order.
		int[] sizes = new int[3];
		for (int i = 0; i < 3; i++) {
			MiCon.MI_SPAWNSIZE.set(i == 2 ? 2.0 : 1.0);
			ServerLevel level = level(1, 0);
			player(level, 0, 64, 0);
			if (i == 1) {
				player(level, 50, 64, 0);
			}
			List<EntityMi> wave = nextWave(new MiSquadSpawner(), level, 6001);
			assertEquals(1, wave.stream().filter(mi -> mi.patrolLeader).count());
			sizes[i] = wave.size();
		}
		assertTrue(sizes[0] < sizes[1] && sizes[1] < sizes[2], Arrays.toString(sizes));
	}

	@Test
	void aWavePassesOverOceanAndRiverToLand() {
		ServerLevel level = level(1, 0);
		player(level, 0, 64, 0);
		for (int x = -110; x <= 110; x++) {
			for (int z = -110; z <= 110; z++) {
				// Ocean where x is 0 or more, and river where x is negative and z is not. Only the
				// quadrant with both coordinates negative keeps land, so every unit must stand
				// below 6 on both axes.
				if (x >= 0 || z >= 0) {
					level.setBiome(x, z, x >= 0 ? Biome.BiomeCategory.OCEAN : Biome.BiomeCategory.RIVER);
				}
			}
		}
		List<EntityMi> wave = nextWave(new MiSquadSpawner(), level, 6001);
		assertFalse(wave.isEmpty());
		wave.forEach(mi -> assertTrue(mi.m_142538_().m_123341_() < 6 && mi.m_142538_().m_123343_() < 6, mi.m_142538_().toString()));
	}

	@Test
	void nightSpawningOffAndTheRateGovernTheCycle() {
		ServerLevel night = level(1, 0);
		night.setTime(13000);
		player(night, 0, 64, 0);
		assertTrue(nextWave(new MiSquadSpawner(), night, 6001).isEmpty());

		MiCon.MI_SPAWN.set(false);
		ServerLevel off = level(1, 0);
		player(off, 0, 64, 0);
		assertTrue(nextWave(new MiSquadSpawner(), off, 6001).isEmpty());
		MiCon.MI_SPAWN.set(true);

		// The first delay is 3000 to 6000 ticks, divided by the rate.
		ServerLevel normal = level(1, 0);
		player(normal, 0, 64, 0);
		assertTrue(nextWave(new MiSquadSpawner(), normal, 3000).isEmpty());
		// At rate 2 the first delay falls to 1500 to 3000 ticks. So 3001 ticks must bring a wave,
		// where 3000 ticks at rate 1 must not.
		MiCon.MI_SPAWNRATE.set(2.0);
		ServerLevel fast = level(1, 0);
		player(fast, 0, 64, 0);
		assertFalse(nextWave(new MiSquadSpawner(), fast, 3001).isEmpty());
	}

	@Test
	void powerCountsTheDayThresholdsOfTheDifficultyScaledByTheUpgradeTime() {
		// Each row gives difficulty, day, upgrade-time factor, and the power every unit must have.
		// The last row, HARD on day 7 with factor 2.0, expects 1, where HARD on day 12 with factor
		// 1.0 expects 3.
		Object[][] cases = {{Difficulty.EASY, 6, 1.0, 1}, {Difficulty.NORMAL, 9, 1.0, 2}, {Difficulty.HARD, 12, 1.0, 3}, {Difficulty.HARD, 7, 2.0, 1}};
		for (Object[] c : cases) {
			MiCon.MI_UPGRADE_TIME.set((Double) c[2]);
			ServerLevel level = level(1, (Integer) c[1]);
			level.setDifficulty((Difficulty) c[0]);
			player(level, 0, 64, 0);
			for (EntityMi mi : nextWave(new MiSquadSpawner(), level, 6001)) {
				assertEquals(c[3], mi.PowerLevel, c[0] + " day " + c[1]);
			}
		}
	}

	@Test
	void aTotemShieldsItsPlayerAndAWardItsHolderAndThoseNear() {
		ServerLevel level = level(1, 0);
		ServerPlayer totemPlayer = player(level, 0, 64, 0);
		// The totem at 10, 10 shields the player at the origin. The ward in slot 5 shields its
		// holder and the player 50 away. So every unit must land within 110 of the open player at
		// 2000, 300, and more than 1000 from the origin.
		ServerPlayer holder = player(level, 2000, 64, 0);
		player(level, 2050, 64, 0);
		ServerPlayer open = player(level, 2000, 64, 300);
		place(level, ModBlocks.TOTEM, 10, 10);
		holder.m_150109_().m_6836_(5, ModItems.TUBIAN_WARD.get().m_7968_());
		List<EntityMi> wave = nextWave(new MiSquadSpawner(), level, 6001);
		assertFalse(wave.isEmpty());
		wave.forEach(mi -> assertTrue(mi.m_20270_(open) < 110 && mi.m_20270_(totemPlayer) > 1000));

		// Each shielded cycle steps the ward down, and a used ward shields no more.
		MiCon.MI_SPAWNRATE.set(100.0);
		ServerLevel alone = level(1, 0);
		ServerPlayer player = player(alone, 0, 64, 0);
		player.m_150109_().m_6836_(5, ModItems.TUBIAN_WARD.get().m_7968_());
		MiSquadSpawner spawner = new MiSquadSpawner();
		List<Item> steps = new ArrayList<>();
		// Records each change of slot 5's item, compared with the last recorded item or, before
		// any, with TUBIAN_WARD. The loop stops at the first Mi or after five changes.
		while (alone.allEntities().isEmpty() && steps.size() < 5) {
			run(spawner, alone, 1);
			Item ward = player.m_150109_().m_8020_(5).m_41720_();
			if (steps.isEmpty() ? ward != ModItems.TUBIAN_WARD.get() : ward != steps.get(steps.size() - 1)) {
				steps.add(ward);
			}
		}
		assertEquals(List.of(ModItems.TUBIAN_WARD2.get(), ModItems.TUBIAN_WARD3.get(), ModItems.TUBIAN_WARD_USED.get()), steps);
		assertFalse(nextWave(spawner, alone, 1000).isEmpty());
	}

	@Test
	void aTruceHoldsTheCycleBackByItsTimeAndTenTicks() {
		MiCon.MI_SPAWNRATE.set(100.0);
		ServerLevel level = level(1, 0);
		player(level, 0, 64, 0);
		TileEntityEmbassy embassy = place(level, ModBlocks.EMBASSY, 200, 0);
		// The truce is set for the first 100 steps and then cleared, so the hold must be taken
		// while it was set. Nothing may join by step 1000, but a wave must join by step 1200.
		embassy.truceTime = 1000;
		MiSquadSpawner spawner = new MiSquadSpawner();
		run(spawner, level, 100);
		embassy.truceTime = 0;
		assertTrue(nextWave(spawner, level, 900).isEmpty());
		assertFalse(nextWave(spawner, level, 200).isEmpty());
	}

	@Test
	void anArmyIsAnnouncedToEmbassiesNearItsTargetsOrElseMessengersGo() {
		MiSquadSpawner spawner = new MiSquadSpawner();
		ServerLevel level = level(1, 24);
		ServerPlayer player = player(level, 0, 64, 0);
		TileEntityEmbassy near = place(level, ModBlocks.EMBASSY, 300, 0);
		TileEntityEmbassy far = place(level, ModBlocks.EMBASSY, 800, 0);
		// From the origin, the embassy at 300 is reached and the one at 800 is not. A player at
		// -1000 is 1300 from the nearer embassy, reaches none, and the call answers false.
		assertTrue(spawner.announceArmy(level, List.of(player)));
		assertEquals(List.of(1, 0), List.of(near.armyAnnouncements, far.armyAnnouncements));
		assertFalse(spawner.announceArmy(level, List.of(player(level, -1000, 64, 0))));

		MiCon.MI_SPAWNRATE.set(100.0);
		ServerLevel unwarned = level(1, 24);
		player(unwarned, 0, 64, 0);
		List<EntityMi> wave = List.of();
		// At rate 100, waves keep coming until one leads with a Message unit, each nextWave
		// allowing up to 100000 ticks.
		for (MiSquadSpawner cycle = new MiSquadSpawner(); wave.isEmpty() || !"Message".equals(wave.get(0).MissionType); ) {
			wave = nextWave(cycle, unwarned, 100000);
		}
		assertSame(Items.f_42660_, wave.get(0).m_6844_(EquipmentSlot.HEAD).m_41720_());

		// Warned, no wave comes with the warning; the army, mission 13, follows with two leaders, and
		// the Mortimi that come in pairs lead together.
		ServerLevel warned = level(1, 24);
		player(warned, 0, 64, 0);
		TileEntityEmbassy embassy = place(warned, ModBlocks.EMBASSY, 300, 0);
		MiSquadSpawner cycle = new MiSquadSpawner();
		// Steps one tick at a time until the embassy counts an announcement; no Message unit may
		// join meanwhile.
		while (embassy.armyAnnouncements == 0) {
			assertFalse(nextWave(cycle, warned, 1).stream().anyMatch(mi -> "Message".equals(mi.MissionType)));
		}
		List<EntityMi> army = nextWave(cycle, warned, 13001);
		int leaders = 0;
		// Counts the units of the first two picks, where a Mortimi pick takes two. For example,
		// weapons Mortimi, Mortimi, then another give picks of two and one, so units 0 to 2 lead.
		for (int pick = 0, i = 0; pick < 2; pick++) {
			int units = "Mortimi".equals(army.get(i).Weapon) ? 2 : 1;
			leaders += units;
			i += units;
		}
		for (int i = 0; i < army.size(); i++) {
			assertEquals("Hunt", army.get(i).MissionType);
			assertEquals(i < leaders, army.get(i).patrolLeader, "unit " + i);
		}
	}

	@Test
	void theCheckFeedsTheNearestCenterCoreAndTheNearestStaffedEmbassy() {
		ServerLevel level = level(1, 0);
		player(level, 0, 64, 0);
		player(level, 5000, 64, 0);
		// There are two players, at 0 and 5000. The Center core at 100 is nearest the first player
		// and is fed. The cores at 300 and at 5450, the latter 450 from the second player, get
		// nothing. The core at 50 is nearer still but not a Center. The unstaffed embassy at 20 is
		// passed over for the staffed one at 200.
		TileEntityCore fed = place(level, ModBlocks.CORE, 100, 0);
		TileEntityCore farther = place(level, ModBlocks.CORE, 300, 0);
		TileEntityCore beyond = place(level, ModBlocks.CORE, 5450, 0);
		TileEntityCore noCenter = place(level, ModBlocks.CORE, 50, 0);
		fed.Center = farther.Center = beyond.Center = true;
		TileEntityEmbassy staffed = place(level, ModBlocks.EMBASSY, 200, 0);
		TileEntityEmbassy fartherStaffed = place(level, ModBlocks.EMBASSY, 350, 0);
		place(level, ModBlocks.EMBASSY, 20, 0);
		staffed.isStaffed = fartherStaffed.isStaffed = true;
		MiSquadSpawner spawner = new MiSquadSpawner();
		run(spawner, level, 2);
		assertEquals(List.of(2, 1, 0, 0, 0), List.of(fed.ResourceGain, fed.Phase, farther.ResourceGain, beyond.ResourceGain, noCenter.ResourceGain));
		assertEquals(List.of(true, false), List.of(staffed.gainPri, fartherStaffed.gainPri));

		place(level, ModBlocks.TUBIAN_OBELISK_ACTIVE, 1000, 1000);
		// With the active obelisk placed, 201 more steps must raise the fed core to Phase 2, and
		// the staffed embassy to savePhase 2 and powerLevel 4.
		run(spawner, level, 201);
		assertEquals(List.of(2, 2, 4), List.of(fed.Phase, staffed.savePhase, staffed.powerLevel));

		MiCon.FORCE_PHASE_TWO.set(true);
		ServerLevel forced = level(1, 0);
		player(forced, 0, 64, 0);
		TileEntityCore core = place(forced, ModBlocks.CORE, 100, 0);
		core.Center = true;
		run(new MiSquadSpawner(), forced, 2);
		assertEquals(2, core.Phase);
		MiCon.FORCE_PHASE_TWO.set(false);

		ServerLevel night = level(1, 0);
		night.setTime(13000);
		player(night, 0, 64, 0);
		TileEntityCore unfed = place(night, ModBlocks.CORE, 100, 0);
		unfed.Center = true;
		run(new MiSquadSpawner(), night, 2);
		assertEquals(0, unfed.ResourceGain);
	}

	@Test
	void anOffHandSummonerIsUsedUpAndForcesItsMission() {
		Map<RegistryObject<Item>, String> missions = Map.of(ModItems.SUMMONER_SCOUT, "Scout", ModItems.SUMMONER_EXPLORE, "Explore",
				ModItems.SUMMONER_HUNT, "Hunt", ModItems.SUMMONER_DIPLOMACY, "Diplomacy", ModItems.SUMMONER_BUILD, "Build", ModItems.SUMMONER_MI, "");
		missions.forEach((summoner, mission) -> {
			ServerLevel level = level(1, 0);
			ServerPlayer player = player(level, 0, 64, 0);
			player.m_8061_(EquipmentSlot.OFFHAND, summoner.get().m_7968_());
			MiSquadSpawner spawner = new MiSquadSpawner();
			List<EntityMi> wave = nextWave(spawner, level, 2);
			// Within two steps the summoner is taken from the off hand, which must then hold
			// Items.f_41852_.
			assertSame(Items.f_41852_, player.m_6844_(EquipmentSlot.OFFHAND).m_41720_());
			if (mission.isEmpty()) {
				// Mi spawns nothing itself but brings the regular cycle forward.
				assertTrue(wave.isEmpty());
				// 22 more steps is far short of the 3000 tick least delay at rate 1, so this Scout
				// wave can only come from the cycle brought forward.
				wave = nextWave(spawner, level, 22);
				mission = "Scout";
			}
			assertFalse(wave.isEmpty(), mission);
			for (EntityMi mi : wave) {
				assertEquals(mission, mi.MissionType);
				assertEquals(summoner == ModItems.SUMMONER_MI ? 0 : 2, mi.PowerLevel);
			}
			if (mission.equals("Diplomacy")) {
				assertSame(Items.f_42660_, wave.get(0).m_6844_(EquipmentSlot.HEAD).m_41720_());
			}
		});
	}

	@Test
	void minersAndUndergroundBuildersDigTheirSiteAndFloorItWithBrick() {
		MiCon.MI_SPAWNRATE.set(100.0);
		ServerLevel level = level(1, 12);
		player(level, 0, 30, 0);
		for (BlockPos site : List.of(new BlockPos(30, 30, 0), new BlockPos(-30, 30, 0), new BlockPos(0, 30, 30), new BlockPos(0, 30, -30))) {
			for (int dx = -2; dx <= 2; dx++) {
				for (int dz = -2; dz <= 2; dz++) {
					level.m_7731_(site.m_142082_(dx, -1, dz), Blocks.f_50016_.m_49966_(), 3);
				}
			}
		}
		MiSquadSpawner spawner = new MiSquadSpawner();
		boolean miners = false, builders = false;
		// Runs up to 200 waves, until both a Miners wave and a Build wave below y 64 have been
		// seen. Each wave's first unit marks its site.
		for (int waves = 0; waves < 200 && !(miners && builders); waves++) {
			List<EntityMi> wave = nextWave(spawner, level, 100000);
			BlockPos site = wave.get(0).m_142538_();
			if ("Miners".equals(wave.get(0).MissionType)) {
				miners = true;
				wave.forEach(mi -> assertEquals(site, mi.m_142538_()));
				for (int dx = -2; dx <= 2; dx++) {
					for (int dz = -2; dz <= 2; dz++) {
						// Over the 5 by 5 square, one below must be mistrum brick and two above
						// must hold the f_50016_ state.
						assertSame(ModBlocks.MISTRUM_BRICK.get().m_49966_(), level.m_8055_(site.m_142082_(dx, -1, dz)));
						assertSame(Blocks.f_50016_.m_49966_(), level.m_8055_(site.m_142082_(dx, 2, dz)));
					}
				}
			} else if ("Build".equals(wave.get(0).MissionType) && site.m_123342_() < 64) {
				builders = true;
				for (int dy = 0; dy <= 2; dy++) {
					assertSame(Blocks.f_50016_.m_49966_(), level.m_8055_(site.m_6630_(dy).m_142082_(3, 0, 3)));
				}
			}
		}
		assertTrue(miners && builders);
	}

	@Test
	void aRichEmbassyNearTheLeaderMakesItDemandFirstAndItPatrolsFromWhereItStands() {
		// Rows are pri and the embassy's x and z. Pri 800 at the player's own 1000, 1000 makes the
		// leader demand first. Pri 400 there, or pri 800 at the origin about 1414 away, makes no
		// unit demand first. Followers never do.
		for (int[] embassy : new int[][] {{800, 1000}, {400, 1000}, {800, 0}}) {
			ServerLevel level = level(1, 0);
			player(level, 1000, 64, 1000);
			place(level, ModBlocks.EMBASSY, embassy[1], embassy[1]).pri = embassy[0];
			for (EntityMi mi : nextWave(new MiSquadSpawner(), level, 6001)) {
				assertEquals(embassy[0] == 800 && embassy[1] == 1000 && mi.patrolLeader, mi.demandFirst, "pri " + embassy[0] + " at " + embassy[1]);
				if (mi.patrolLeader) {
					assertTrue(Math.abs(mi.patrolTarget.m_123341_() - mi.m_142538_().m_123341_()) <= 500);
					assertTrue(Math.abs(mi.patrolTarget.m_123343_() - mi.m_142538_().m_123343_()) <= 500);
				}
			}
		}
	}

	@Test
	void aSwitchedOffUnitIsReplacedAlongTheChainFromCarrierToBillooToTonkToGoob() {
		MiCon.FORCE_PHASE_TWO.set(true);
		List<RegistryObject<EntityType<EntityMi>>> chain = List.of(ModEntities.CARRYMI, ModEntities.BILLOO, ModEntities.TONK, ModEntities.GOOB);
		List<EntityType<?>> first = null;
		for (int off = 0; off < chain.size(); off++) {
			// Run number off switches off the first off links of the chain. With off 2, carriers
			// and billoos are off and tonks are on, so the sixth unit must be a tonk; off 3 leaves
			// goob.
			MiCon.MI_UNIT_CARRYMI.set(off < 1);
			MiCon.MI_UNIT_BILLOOS.set(off < 2);
			MiCon.MI_UNIT_TONKS.set(off < 3);
			// A Hunt summoner in phase two, with seed 2, sends a carrier as its sixth unit.
			ServerLevel level = level(2, 0);
			player(level, 0, 64, 0).m_8061_(EquipmentSlot.OFFHAND, ModItems.SUMMONER_HUNT.get().m_7968_());
			List<EntityType<?>> types = nextWave(new MiSquadSpawner(), level, 2).stream().<EntityType<?>>map(Entity::m_6095_).toList();
			first = first == null ? types : first;
			// The first five units must match the all-on run, so only the sixth is replaced.
			assertEquals(first.subList(0, 5), types.subList(0, 5));
			assertSame(chain.get(off).get(), types.get(5));
		}
	}
}
