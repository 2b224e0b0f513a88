// Stand-in for the host, Forge 1.18.2: the base of everything a registry holds, with its registry name.
package net.minecraftforge.registries;

public abstract class ForgeRegistryEntry {
	private String registryName;

	public final void setRegistryName(String name) { registryName = name; }

	public final String getRegistryName() { return registryName; }
}
