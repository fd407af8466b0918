// Stand-in for the Bukkit server API.
package org.bukkit;

public final class Bukkit {
	private static Server server;

	public static Server getServer() { return server; }

	/**
	 * This replaces any earlier server; Bukkit throws instead.
	 */
	public static void setServer(Server server) { Bukkit.server = server; }

	public static World getWorld(String name) { return server.getWorld(name); }

	public static int broadcastMessage(String message) { return server.broadcastMessage(message); }
}
