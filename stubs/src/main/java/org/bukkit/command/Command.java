// Stand-in for Bukkit's Command: a name, its aliases and what runs it.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {

	private final String name;
	private List<String> aliases = new ArrayList<>();
	protected String description = "";
	protected String usageMessage;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<String> getAliases() {
		return aliases;
	}

	public Command setAliases(List<String> aliases) {
		this.aliases = new ArrayList<>(aliases);
		return this;
	}

	/**
	 * Nothing here reads it: the commands check their own permission.
	 */
	public void setPermission(String permission) {
	}

	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
