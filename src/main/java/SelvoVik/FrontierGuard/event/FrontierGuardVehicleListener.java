/*
 * Deletes any vehicle that moves while outside every zone the plugin holds. With no zones
 * configured nothing is checked, so vehicles move freely. Membership is ORed across all zones, so
 * one containing zone is enough to keep it.
 */
package SelvoVik.FrontierGuard.event;

import SelvoVik.FrontierGuard.FrontierGuard;

import org.bukkit.event.vehicle.VehicleListener;
import org.bukkit.event.vehicle.VehicleMoveEvent;

/**
 * Removes vehicles that move outside all guarded zones.
 *
 */
public class FrontierGuardVehicleListener extends VehicleListener {
	private final FrontierGuard plugin;
	
	public FrontierGuardVehicleListener(FrontierGuard plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public void onVehicleMove(VehicleMoveEvent event)
	{
		boolean inZone = false;
		
		if(plugin.getZones().size() < 1) return;
		
		try {
			for(int i = 0; i < plugin.getZones().size(); i++) inZone |= plugin.getZones().get(i).IsInZone(event.getVehicle());
			if(!inZone) event.getVehicle().remove();
		}catch (Exception e) {
    		e.printStackTrace();
    	}
	}
}
