// Stand-in for the host, Forge 1.18.2: a mod's config and its kinds.
package net.minecraftforge.fml.config;

public class ModConfig {
	public enum Type { COMMON }
}
