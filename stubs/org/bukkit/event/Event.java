// Stand-in for Bukkit's Event.
package org.bukkit.event;

public abstract class Event {
	public enum Type { PLAYER_MOVE, VEHICLE_MOVE, CUSTOM_EVENT }
	public enum Priority { Normal }
	private final Type type;
	protected Event(Type type) { this.type = type; }
	/**
	 * The name is dropped; Bukkit's Event keeps it.
	 */
	protected Event(String name) { this(Type.CUSTOM_EVENT); }
	public Type getType() { return type; }
}
