// Stand-in for Bukkit's ChatColor: the colours zChat uses, printed as their section-sign codes.
package org.bukkit;

public enum ChatColor {
	GRAY('7'), WHITE('f'), GOLD('6');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
