// Stand-in for Bukkit's plug-in manager: events go to the listeners of their type.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.event.CustomEventListener;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.vehicle.VehicleListener;
import org.bukkit.event.vehicle.VehicleMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Object[]> registered = new ArrayList<>();

	/**
	 * Priority and plugin are ignored; listeners run in registration order.
	 */
	public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, JavaPlugin plugin) { registered.add(new Object[] {type, listener}); }

	public void callEvent(Event event) {
		for (Object[] r : registered) {
			if (r[0] != event.getType()) continue;
			if (event instanceof PlayerMoveEvent) ((PlayerListener) r[1]).onPlayerMove((PlayerMoveEvent) event);
			else if (event instanceof VehicleMoveEvent) ((VehicleListener) r[1]).onVehicleMove((VehicleMoveEvent) event);
			else ((CustomEventListener) r[1]).onCustomEvent(event);
		}
	}
}
