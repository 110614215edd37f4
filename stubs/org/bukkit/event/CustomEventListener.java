// Stand-in for Bukkit's CustomEventListener.
package org.bukkit.event;

public class CustomEventListener implements Listener {
	public void onCustomEvent(Event event) {}
}
