/*
 * Holds an axis-aligned box of whole-block corners plus a name, a world name and an ID, all filled
 * through setters, and answers whether an entity's block position lies inside the box in the same
 * world.
 */
package SelvoVik.FrontierGuard;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

/**
 * FrontierGuard zone: a box between two corners in one world
 *
 */
public class FrontierGuardZone {
	private int x1, y1, z1, x2, y2, z2;
	private String name;
	private String world;
	private int ID;
	
	public void setFirstCorner(int x, int y, int z) {
		x1 = x; y1 = y; z1 = z;
	}
	
	public void setSecondCorner(int x, int y, int z) {
		x2 = x; y2 = y; z2 = z;
	}
	
	public void setName(String name) { this.name = name; }
	public void setWorld(String world) { this.world = world; }
	public void setID(int ID) { this.ID = ID; }
	public int getX1() { return x1; }
	public int getY1() { return y1; }
	public int getZ1() { return z1; }
	public int getX2() { return x2; }
	public int getY2() { return y2; }
	public int getZ2() { return z2; }
	public String getName() { return name; }
	public String getWorld() { return world; }
	public int getID() { return ID; }
	
	// is entity in zone, both corners included, whichever corner is the lower
	public boolean IsInZone(Entity entity) {
		Location l = entity.getLocation();
		// A zone whose world was never set matches no entity, because equals(null) is false.
		return l.getWorld().getName().equals(world) && between(l.getBlockX(), x1, x2) && between(l.getBlockY(), y1, y2) && between(l.getBlockZ(), z1, z2);
	}
	
	private static boolean between(int v, int a, int b) {
		// Example: between(5, 9, 0) checks 5 against min 0 and max 9, so it is true.
		return v >= Math.min(a, b) && v <= Math.max(a, b);
	}
}
