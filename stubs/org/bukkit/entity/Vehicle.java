// Stand-in for Bukkit's Vehicle: removal goes to the console.
package org.bukkit.entity;

import static org.bukkit.Server.out;

public class Vehicle extends Entity {
	public Vehicle(String name) { super(name); }
	public void remove() { out.println("vehicle " + name + " removed"); }
}
