// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Material {
	AIR, DIAMOND, DIAMOND_SWORD;

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
