// Stand-in for the Bukkit server API: what the server calls on a plugin.
package org.bukkit.plugin;

public interface Plugin {
	void onEnable();

	void onDisable();
}
