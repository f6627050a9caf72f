// Stand-in for Bukkit's Player: a name, a position and a set of permission nodes. What it receives
// is printed as "[NAME] text".
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements Entity, CommandSender {

	private final String name;
	private final double x, y, z;
	private final Set<String> permissions;

	public Player(String name, double x, double y, double z, Set<String> permissions) {
		this.name = name;
		this.x = x;
		this.y = y;
		this.z = z;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean isOnline() {
		return Bukkit.getPlayerExact(name) == this;
	}

	/**
	 * The other online players within the given distance on each axis. The world is read on the
	 * main thread only.
	 */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		if (!Bukkit.isPrimaryThread()) {
			throw new IllegalStateException("getNearbyEntities called off the main thread");
		}
		List<Entity> nearby = new ArrayList<>();
		for (Player other : Bukkit.getOnlinePlayers()) {
			if (other != this && Math.abs(other.x - this.x) <= x && Math.abs(other.y - this.y) <= y
					&& Math.abs(other.z - this.z) <= z) {
				nearby.add(other);
			}
		}
		return nearby;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}
}
