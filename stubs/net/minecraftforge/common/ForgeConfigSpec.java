// Stand-in for the host, Forge 1.18.2: a config spec and its values, each with a default that can be set.
// A value set outside its range falls back to the default, as Forge corrects a config on load.
package net.minecraftforge.common;

import java.util.function.Supplier;

public class ForgeConfigSpec {
	public static class Builder {
		public BooleanValue define(String path, boolean defaultValue) { return new BooleanValue(defaultValue); }

		public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
			return new DoubleValue(defaultValue, min, max);
		}

		public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
	}

	public static class ConfigValue<T> implements Supplier<T> {
		private final T defaultValue;
		private T value;

		ConfigValue(T defaultValue) { this.defaultValue = this.value = defaultValue; }

		boolean allows(T value) { return true; }

		public T get() { return value; }

		public void set(T value) { this.value = allows(value) ? value : defaultValue; }
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(boolean defaultValue) { super(defaultValue); }
	}

	public static class DoubleValue extends ConfigValue<Double> {
		private final double min, max;

		DoubleValue(double defaultValue, double min, double max) {
			super(defaultValue);
			this.min = min;
			this.max = max;
		}

		@Override
		boolean allows(Double value) { return value >= min && value <= max; }
	}
}
