package SelvoVik.FrontierGuard;

/**
 * FrontierGuard chamber: a zone that damages the players in it on every timer event
 *
 */
public class FrontierGuardChamber extends FrontierGuardZone {
	private final int damage;
	
	public FrontierGuardChamber(int damage) {
		this.damage = damage;
	}
	
	public int getDamage() { return damage; }
}
