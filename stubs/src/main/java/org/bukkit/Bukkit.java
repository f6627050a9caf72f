// Stand-in for the Bukkit API's static entry point, holding the one running stand-in Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Player getPlayerExact(String name) {
		// Names match case-sensitively in this stub, unlike Bukkit, whose getPlayerExact ignores
		// case.
		return server.players.get(name);
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	public static boolean isPrimaryThread() {
		return Thread.currentThread() == server.primaryThread;
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static String getServerName() {
		return "StandIn";
	}

	public static void broadcastMessage(String message) {
		for (Player player : getOnlinePlayers()) {
			player.sendMessage(message);
		}
		System.out.println(message);
	}
}
