// Stand-in for the Bukkit server API.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN('2'), GOLD('6'), RED('c'), LIGHT_PURPLE('d'), GREEN('a'), WHITE('f'), BOLD('l');

	private final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "\u00a7" + code; }
}
