// Stand-in for the Minecraft server: loads plugin.yml's plug-in; its console plays moves, ticks and commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import org.bukkit.command.Command;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.vehicle.VehicleMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	public final JavaPlugin plugin;
	public static PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Properties yml = new Properties(); // plugin.yml's "key: value" lines, read flat
	private final Map<String, Player> players = new LinkedHashMap<>();

	public Server(PrintStream out) throws Exception {
		Server.out = out;
		// Read as flat properties, so the nested usage key counts as top-level; Bukkit parses
		// plugin.yml as YAML.
		yml.load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).newInstance();
		plugin.initialize(this, new File("plugins", yml.getProperty("name")));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() { return pluginManager; }
	public BukkitScheduler getScheduler() { return scheduler; }
	/**
	 * Lists every player named in a move line; none ever leaves.
	 */
	public Player[] getOnlinePlayers() { return players.values().toArray(new Player[0]); }

	public void console(String line) {
		String[] a = line.trim().split("\\s+");
		if (a[0].equals("move") || a[0].equals("vehicle")) {
			Entity e = a[0].equals("move") ? players.computeIfAbsent(a[1], Player::new) : new Vehicle(a[1]);
			e.location = new Location(new World(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]), Integer.parseInt(a[5]));
			pluginManager.callEvent(e instanceof Player ? new PlayerMoveEvent((Player) e) : new VehicleMoveEvent((Vehicle) e));
		} else if (a[0].equals("tick")) scheduler.run(Integer.parseInt(a[1]));
		else if (!players.containsKey(a[0])) out.println("Unknown: " + line);
		else if (!plugin.onCommand(players.get(a[0]), new Command(), a[1].substring(1), Arrays.copyOfRange(a, 2, a.length))) players.get(a[0]).sendMessage(yml.getProperty("usage"));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String l; (l = in.readLine()) != null;) server.console(l);
		server.plugin.onDisable();
	}
}
