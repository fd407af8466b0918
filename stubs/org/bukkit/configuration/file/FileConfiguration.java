// Stand-in for the Bukkit server API.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
	private final Map<String, Object> values;

	public FileConfiguration(Map<String, Object> values) { this.values = values; }

	/**
	 * Paths are flat keys here; Bukkit walks dotted paths into nested sections.
	 */
	public String getString(String path) { return values.containsKey(path) ? String.valueOf(values.get(path)) : null; }

	public int getInt(String path) { return values.get(path) instanceof Number n ? n.intValue() : 0; }

	public double getDouble(String path) { return values.get(path) instanceof Number n ? n.doubleValue() : 0; }

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.get(path)); }
}
