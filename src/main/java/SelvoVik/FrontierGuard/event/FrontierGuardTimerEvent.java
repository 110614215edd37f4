package SelvoVik.FrontierGuard.event;

import org.bukkit.event.Event;

/**
 * FrontierGuard plugin timer event
 *
 */
public class FrontierGuardTimerEvent extends Event {
	/**
	 * Constructor for custom event
	 */
	protected FrontierGuardTimerEvent(Type type) {
		super(type);
	}
	
	/**
	 * Constructor for custom event
	 */
	public FrontierGuardTimerEvent(String eventName) {
		// The timer listener recognises this event by its class, not by the name.
		super(eventName);
	}
}
