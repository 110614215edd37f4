/*
 * Runs a Bukkit plug-in that reads database settings from config.properties in its data folder,
 * loads the stored zones through SQLConfigLoader into memory, and registers listeners for player
 * moves, vehicle moves and a custom timer event. A repeating scheduler task fires that timer
 * event. The listeners receive this plug-in and reach the shared zone list, chamber list and
 * intruder names through its getters. The /fg command changes zones in the database and then
 * reloads the whole list, while chambers go only into memory.
 */
package SelvoVik.FrontierGuard;

import SelvoVik.FrontierGuard.event.FrontierGuardPlayerListener;
import SelvoVik.FrontierGuard.event.FrontierGuardTimerEvent;
import SelvoVik.FrontierGuard.event.FrontierGuardTimerListener;
import SelvoVik.FrontierGuard.event.FrontierGuardVehicleListener;
import SelvoVik.FrontierGuard.sql.SQLConfigLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * FrontierGuard plugin: guards the zones stored in the DB
 *
 */
public class FrontierGuard extends JavaPlugin {
	public static Logger log = Logger.getLogger("Minecraft");
	
	private final Vector<FrontierGuardZone> zones = new Vector<FrontierGuardZone>();
	/**
	 * Chambers live only here: /fg chamber adds to this list without calling sql, and loadZones
	 * leaves it alone, so chambers are lost with the plug-in object.
	 */
	private final Vector<FrontierGuardChamber> chambers = new Vector<FrontierGuardChamber>();
	/**
	 * Holds names, not players; addIntruder does not check for a name already present, and remove
	 * drops only the first match, so a name added twice is still an intruder after one removal.
	 */
	private final Vector<String> intruders = new Vector<String>();
	private SQLConfigLoader sql;
	
	public Vector<FrontierGuardZone> getZones() { return zones; }
	public Vector<FrontierGuardChamber> getChambers() { return chambers; }
	public boolean isIntruder(String name) { return intruders.contains(name); }
	public void addIntruder(String name) { intruders.add(name); }
	public void removeIntruder(String name) { intruders.remove(name); }
	
	public void onEnable() {
		Properties config = new Properties();
		try (FileInputStream in = new FileInputStream(new File(getDataFolder(), "config.properties"))) {
			config.load(in);
		} catch (IOException e) {
			log.info("[FrontierGuard]: Can't read config.properties");
		}
		
		sql = new SQLConfigLoader(config.getProperty("db_server"), config.getProperty("db_name"), config.getProperty("db_user"), config.getProperty("db_password"));
		loadZones();
		log.info("[FrontierGuard]: " + sql.getCount() + " zones loaded");
		
		getServer().getPluginManager().registerEvent(Event.Type.PLAYER_MOVE, new FrontierGuardPlayerListener(this), Event.Priority.Normal, this);
		getServer().getPluginManager().registerEvent(Event.Type.VEHICLE_MOVE, new FrontierGuardVehicleListener(this), Event.Priority.Normal, this);
		getServer().getPluginManager().registerEvent(Event.Type.CUSTOM_EVENT, new FrontierGuardTimerListener(this), Event.Priority.Normal, this);
		
		// Delay and period are both 20 ticks, so the first timer event fires 20 ticks after
		// enabling and then one every 20 ticks, about once a second at Minecraft's normal rate.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			public void run() {
				getServer().getPluginManager().callEvent(new FrontierGuardTimerEvent("FrontierGuardTimerEvent"));
			}
		}, 20, 20);
		log.info("[FrontierGuard]: enabled");
	}
	
	public void onDisable() {
		log.info("[FrontierGuard]: disabled");
	}
	
	// a removed ID gives null
	private void loadZones() {
		// Cleared first, so a reload after a command replaces the list instead of appending to it.
		zones.clear();
		int last = sql.getLastID();
		// IDs are probed one by one from 1 up to the last; with rows 1 and 3 left after 2 was
		// deleted, load(2) gives null and zones holds the other two.
		for(int i = 1; i <= last; i++) {
			FrontierGuardZone zone = sql.load(i);
			if(zone != null) zones.add(zone);
		}
	}
	
	// /fg, usage in plugin.yml
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Returning false here and below leaves the server to show the command's usage.
		if(!(sender instanceof Player) || args.length < 2) return false;
		Location l = ((Player) sender).getLocation();
		int x = l.getBlockX(), y = l.getBlockY(), z = l.getBlockZ();
		
		try {
			// Numeric arguments go through parseInt, so a non-number such as "first x" ends in the
			// catch and returns false; remove treats an all-digit argument as an ID and anything
			// else as a name.
			if(args[0].equals("create")) {
				FrontierGuardZone zone = new FrontierGuardZone();
				zone.setFirstCorner(x, y, z);
				zone.setSecondCorner(x, y, z);
				zone.setName(args[1]);
				zone.setWorld(l.getWorld().getName());
				sql.create(zone);
			} else if(args[0].equals("first")) sql.updateFirstCorner(x, y, z, Integer.parseInt(args[1]));
			else if(args[0].equals("second")) sql.updateSecondCorner(x, y, z, Integer.parseInt(args[1]));
			else if(args[0].equals("remove") && args[1].matches("\\d+")) sql.remove(Integer.parseInt(args[1]));
			else if(args[0].equals("remove")) sql.remove(args[1]);
			else if(args[0].equals("chamber") && args.length == 8) {
				FrontierGuardChamber chamber = new FrontierGuardChamber(Integer.parseInt(args[1]));
				chamber.setFirstCorner(Integer.parseInt(args[2]), Integer.parseInt(args[3]), Integer.parseInt(args[4]));
				chamber.setSecondCorner(Integer.parseInt(args[5]), Integer.parseInt(args[6]), Integer.parseInt(args[7]));
				chamber.setWorld(l.getWorld().getName());
				chambers.add(chamber);
			} else return false;
		} catch(NumberFormatException e) {
			return false;
		}
		
		// Runs after every successful subcommand, chamber included, so zones matches the database
		// again.
		loadZones();
		// The new zone's number is read back as the last ID.
		sender.sendMessage("[FrontierGuard]: " + (args[0].equals("create") ? "Zone " + sql.getLastID() + " created" : "Done"));
		return true;
	}
}
