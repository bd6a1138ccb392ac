// Stand-in for the Bukkit server API: 36 slots, of which the held hotbar slot (0 to 8) is the main hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];
	private int heldSlot;

	public ItemStack getItemInMainHand() {
		return slots[heldSlot] == null ? new ItemStack(Material.AIR) : slots[heldSlot].clone();
	}

	public void setItemInMainHand(ItemStack item) {
		setItem(heldSlot, item);
	}

	public int getHeldItemSlot() {
		return heldSlot;
	}

	public void setHeldItemSlot(int slot) {
		heldSlot = slot;
	}

	public void setItem(int index, ItemStack item) {
		slots[index] = item.clone();
	}
}
