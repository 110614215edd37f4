/*
 * Applies periodic damage whenever the plugin's timer event arrives: onCustomEvent forwards only
 * FrontierGuardTimerEvent instances, and the handler walks the online players, dealing 3 damage to
 * each one the plugin lists as an intruder and then each containing chamber's own damage amount.
 */
package SelvoVik.FrontierGuard.event;

import SelvoVik.FrontierGuard.FrontierGuard;

import org.bukkit.event.CustomEventListener;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;

/**
 * FrontierGuard timer listener. Using for damaging players in chambers and intruders
 *
 */
public class FrontierGuardTimerListener extends CustomEventListener implements Listener {
	private final FrontierGuard plugin;
	
	public FrontierGuardTimerListener(FrontierGuard instance) {
		this.plugin = instance;
	}
	
    public void onFrontierGuardTimer(FrontierGuardTimerEvent event) {
    	// Chamber damage stacks: a player inside two overlapping chambers takes both amounts in
    	// the same tick, on top of any intruder damage.
    	for(int i = 0; i < plugin.getServer().getOnlinePlayers().length; i++) {
    		// check intruders
    		if(plugin.isIntruder(plugin.getServer().getOnlinePlayers()[i].getName()))
    			plugin.getServer().getOnlinePlayers()[i].damage(3);
    		
    		// check chambers
    		for(int j = 0; j < plugin.getChambers().size(); j++) 
    			if(plugin.getChambers().get(j).IsInZone(plugin.getServer().getOnlinePlayers()[i])) 
    				plugin.getServer().getOnlinePlayers()[i].damage(plugin.getChambers().get(j).getDamage());
    	}
    }
    
	public void onCustomEvent(Event event) {
		if (event instanceof FrontierGuardTimerEvent) {
		    onFrontierGuardTimer( (FrontierGuardTimerEvent) event );
		}
	}
}
