// Stand-in for the host, Forge 1.18.2: the base of every event.
package net.minecraftforge.eventbus.api;

public class Event {
}
