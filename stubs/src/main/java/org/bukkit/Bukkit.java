// Stand-in for the Bukkit server API: the server this stand-in runs, not the real one.
package org.bukkit;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}
}
