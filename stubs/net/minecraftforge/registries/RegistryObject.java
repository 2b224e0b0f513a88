// Stand-in for the host, Forge 1.18.2: a registry entry that is made when its DeferredRegister is registered.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

public final class RegistryObject<T extends ForgeRegistryEntry> implements Supplier<T> {
	private final String name;
	private final Supplier<? extends T> factory;
	private T value;

	RegistryObject(String name, Supplier<? extends T> factory) {
		this.name = name;
		this.factory = factory;
	}

	void create() {
		value = factory.get();
		value.setRegistryName(name);
	}

	public T get() { return Objects.requireNonNull(value, () -> "Registry Object not present: " + name); }
}
