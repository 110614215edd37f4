// Stand-in for Bukkit's Player: messages and damage go to the console.
package org.bukkit.entity;

import static org.bukkit.Server.out;

import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
	private int health = 20;
	public Player(String name) { super(name); }
	public String getName() { return name; }
	public void sendMessage(String message) { out.println(name + ": " + message); }
	public void damage(int amount) { health -= amount; out.println(name + " health " + health); }
}
