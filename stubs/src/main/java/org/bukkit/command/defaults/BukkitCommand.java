// Stand-in for Bukkit's BukkitCommand, the base of zChat's commands.
package org.bukkit.command.defaults;

import org.bukkit.command.Command;

public abstract class BukkitCommand extends Command {

	protected BukkitCommand(String name) {
		super(name);
	}
}
