// Stand-in for the host, Forge 1.18.2: a registry, named by the kind of thing it holds.
package net.minecraftforge.registries;

public interface IForgeRegistry<V extends ForgeRegistryEntry> {
}
