// Stand-in for the host, Forge 1.18.2: the tick events, posted at the START and END of each tick.
package net.minecraftforge.event;

import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
	public final Phase phase;

	protected TickEvent(Phase phase) { this.phase = phase; }

	public enum Phase { START, END }

	public static class WorldTickEvent extends TickEvent {
		public final Level world;

		public WorldTickEvent(Phase phase, Level world) {
			super(phase);
			this.world = world;
		}
	}
}
