package SelvoVik.FrontierGuard.event;

import SelvoVik.FrontierGuard.FrontierGuard;

import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * FrontierGuard player listener 
 *
 */
public class FrontierGuardPlayerListener extends PlayerListener {
	/**
	 * Shared plugin instance, read for zone lists and intruder marks.
	 */
	private final FrontierGuard plugin;
	 
	public FrontierGuardPlayerListener(FrontierGuard instance) {
		this.plugin = instance;
	}
      
    @Override
    public void onPlayerMove(PlayerMoveEvent event) {
    	boolean inZone = false;
    	
    	// if we haven't guard zones, we don't need to check player
    	if(plugin.getZones().size() < 1) return;
    	
    	// try to check zone position
    	try {
	    	// try to read zone vector
	    	try {
	    		// A player counts as inside if any one zone contains them; every zone is still
	    		// checked after a match.
	    		for(int i = 0; i < plugin.getZones().size(); i++) inZone |= plugin.getZones().get(i).IsInZone(event.getPlayer());
	    	}catch (Exception e) {
	    		// A failure here leaves inZone with whatever earlier zones gave, so a failure on the
	    		// first zone treats the player as outside.
	    		event.getPlayer().sendMessage("Can't read zones vector");
	    		event.getPlayer().sendMessage(e.toString());
			}
	    	
	    	// mark player as intruder when outside all zones, clear the mark when back inside
    		if(inZone) {
    			if (plugin.isIntruder(event.getPlayer().getName())) {
    				plugin.removeIntruder(event.getPlayer().getName());
    				event.getPlayer().sendMessage("[FrontierGuard]: Ok, and stay here");	
    			}
    		} else {
    			// The mark is tested first, so the warning is sent once on leaving, not on every
    			// move outside.
    			if(!plugin.isIntruder(event.getPlayer().getName())) {
    				event.getPlayer().sendMessage("[FrontierGuard]: Fall back");
    				plugin.addIntruder(event.getPlayer().getName());
    			}
    		}
    	}catch(NullPointerException npe){
    		// ignoring broken moves
    	}catch(Exception e) {
    		event.getPlayer().sendMessage("Can't listen");
    		event.getPlayer().sendMessage(e.toString());
    	}
    }
}
