// Stand-in for the host, Minecraft 1.18.2: the world difficulty.
package net.minecraft.world;

public enum Difficulty { EASY, NORMAL, HARD }
