// Stand-in for Bukkit's SimpleCommandMap: commands by name and alias, any case. It checks no
// permission: the commands do their own.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SimpleCommandMap {

	private final Map<String, Command> commands = new HashMap<>();

	public boolean register(String fallbackPrefix, Command command) {
		commands.put(command.getName().toLowerCase(), command);
		for (String alias : command.getAliases()) {
			commands.putIfAbsent(alias.toLowerCase(), command);
		}
		return true;
	}

	/**
	 * Runs a command line without its slash, such as "tell Ana hi".
	 */
	public boolean dispatch(CommandSender sender, String line) {
		String[] words = line.split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
