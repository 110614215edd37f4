// Stand-in for Bukkit's Entity: a name and where it stands.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
	protected final String name;
	public Location location;
	public Entity(String name) { this.name = name; }
	public Location getLocation() { return location; }
}
