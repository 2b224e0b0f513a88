// Stand-in for the host, Forge 1.18.2: a mod's list of entries for one registry. Registering it on the mod
// event bus creates and names them all at once.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T extends ForgeRegistryEntry> {
	private final String modid;
	private final List<RegistryObject<? extends T>> entries = new ArrayList<>();

	private DeferredRegister(String modid) { this.modid = modid; }

	public static <B extends ForgeRegistryEntry> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
		return new DeferredRegister<>(modid);
	}

	public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> factory) {
		RegistryObject<I> entry = new RegistryObject<>(modid + ":" + name, factory);
		entries.add(entry);
		return entry;
	}

	public void register(IEventBus bus) { entries.forEach(RegistryObject::create); }
}
