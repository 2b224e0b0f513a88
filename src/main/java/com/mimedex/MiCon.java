/*
 * Builds the common config spec in one pass. Each static field adds its key to the shared builder
 * in declaration order, and SPEC is built last from them, so a new key must sit above SPEC to be
 * part of it. Mimedex registers SPEC as the COMMON config. The values are read and set in place,
 * so SpawnerTest resets each one it changes.
 */
package com.mimedex;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The common config. Spawning and every kind of Mi and unit are on by default, and the spawn rate,
 * wave size and upgrade time factors are 1.0. The rate stays above 0, since the spawner divides its
 * delays by it.
 */
public class MiCon {
	private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

	public static final ForgeConfigSpec.BooleanValue MI_SPAWN = BUILDER.define("miSpawn", true);
	/**
	 * The rate's floor is 0.01, not 0. Per SpawnerTest, a rate of 2.0 halves the 3000 to 6000 tick
	 * first delay to 1500 to 3000 ticks, and 100.0 brings it to 30 to 60.
	 */
	public static final ForgeConfigSpec.DoubleValue MI_SPAWNRATE = BUILDER.defineInRange("miSpawnRate", 1.0, 0.01, 100.0);
	public static final ForgeConfigSpec.DoubleValue MI_SPAWNSIZE = BUILDER.defineInRange("miSpawnSize", 1.0, 0.0, 100.0);
	public static final ForgeConfigSpec.DoubleValue MI_UPGRADE_TIME = BUILDER.defineInRange("miUpgradeTime", 1.0, 0.0, 100.0);
	public static final ForgeConfigSpec.BooleanValue FORCE_PHASE_TWO = BUILDER.define("forcePhaseTwo", false);
	public static final ForgeConfigSpec.BooleanValue MI_SPAWN_GUARDIANS = BUILDER.define("miSpawnGuardians", true);
	public static final ForgeConfigSpec.BooleanValue MI_SPAWN_EXPLORERS = BUILDER.define("miSpawnExplorers", true);
	public static final ForgeConfigSpec.BooleanValue MI_SPAWN_HUNTERS = BUILDER.define("miSpawnHunters", true);
	public static final ForgeConfigSpec.BooleanValue MI_SPAWN_BUILDERS = BUILDER.define("miSpawnBuilders", true);
	public static final ForgeConfigSpec.BooleanValue MI_SPAWN_MINERS = BUILDER.define("miSpawnMiners", true);
	/**
	 * Per SpawnerTest, a switched-off unit is replaced down the chain carrier, billoo, tonk, goob.
	 */
	public static final ForgeConfigSpec.BooleanValue MI_UNIT_BILLOOS = BUILDER.define("miUnitBilloos", true);
	public static final ForgeConfigSpec.BooleanValue MI_UNIT_SUBMIRINE = BUILDER.define("miUnitSubmirine", true);
	public static final ForgeConfigSpec.BooleanValue MI_UNIT_COMMANDOS = BUILDER.define("miUnitCommandos", true);
	public static final ForgeConfigSpec.BooleanValue MI_UNIT_CARRYMI = BUILDER.define("miUnitCarrymi", true);
	public static final ForgeConfigSpec.BooleanValue MI_UNIT_WIZARDS = BUILDER.define("miUnitWizards", true);
	public static final ForgeConfigSpec.BooleanValue MI_UNIT_TONKS = BUILDER.define("miUnitTonks", true);
	public static final ForgeConfigSpec.BooleanValue MI_UNIT_INCINERATORS = BUILDER.define("miUnitIncinerators", true);

	public static final ForgeConfigSpec SPEC = BUILDER.build();
}
