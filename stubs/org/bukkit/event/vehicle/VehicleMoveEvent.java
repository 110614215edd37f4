// Stand-in for Bukkit's VehicleMoveEvent.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Vehicle;
import org.bukkit.event.Event;

public class VehicleMoveEvent extends Event {
	private final Vehicle vehicle;
	/**
	 * Only the vehicle; Bukkit's event also carries from and to.
	 */
	public VehicleMoveEvent(Vehicle vehicle) { super(Type.VEHICLE_MOVE); this.vehicle = vehicle; }
	public Vehicle getVehicle() { return vehicle; }
}
