// Stand-in for Bukkit's PlayerMoveEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerMoveEvent extends Event {
	private final Player player;
	/**
	 * Only the player; Bukkit's event also carries from and to.
	 */
	public PlayerMoveEvent(Player player) { super(Type.PLAYER_MOVE); this.player = player; }
	public Player getPlayer() { return player; }
}
