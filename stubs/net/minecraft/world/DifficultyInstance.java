// Stand-in for the host, Minecraft 1.18.2: the difficulty in force at a place.
package net.minecraft.world;

public record DifficultyInstance(Difficulty difficulty) {
}
