// Stand-in for the Bukkit server API: an online player with an inventory.
package org.bukkit.entity;

import org.bukkit.inventory.PlayerInventory;

public class Player {
	private final PlayerInventory inventory = new PlayerInventory();

	public Player getPlayer() {
		return this;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}
}
