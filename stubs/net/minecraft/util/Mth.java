// Stand-in for the host, Minecraft 1.18.2: the game's math helpers.
package net.minecraft.util;

public final class Mth {
	public static int m_14165_(double value) { return (int) Math.ceil(value); }
}
