// Stand-in for the host, Forge 1.18.2: the game's own event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public final class MinecraftForge {
	public static final IEventBus EVENT_BUS = new EventBus();
}
