// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
	private Server server;
	private File dataFolder;

	/**
	 * Bukkit's initialize also takes a loader, description and plug-in file.
	 */
	public void initialize(Server server, File dataFolder) { this.server = server; this.dataFolder = dataFolder; }
	public Server getServer() { return server; }
	public File getDataFolder() { return dataFolder; }
	public abstract void onEnable();
	public abstract void onDisable();
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
