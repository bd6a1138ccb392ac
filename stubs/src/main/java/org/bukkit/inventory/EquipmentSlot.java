// Stand-in for the Bukkit server API: the slot where a modifier applies.
package org.bukkit.inventory;

public enum EquipmentSlot {
	HAND
}
