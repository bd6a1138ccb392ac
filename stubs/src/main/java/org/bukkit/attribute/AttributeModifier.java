// Stand-in for the Bukkit server API: a change to an attribute while the item is in a slot.
package org.bukkit.attribute;

import java.util.UUID;

import org.bukkit.inventory.EquipmentSlot;

public class AttributeModifier {
	public enum Operation {
		ADD_NUMBER
	}

	private final double amount;
	private final Operation operation;
	private final EquipmentSlot slot;

	public AttributeModifier(UUID uuid, String name, double amount, Operation operation, EquipmentSlot slot) {
		this.amount = amount;
		this.operation = operation;
		this.slot = slot;
	}

	public double getAmount() {
		return amount;
	}

	public Operation getOperation() {
		return operation;
	}

	public EquipmentSlot getSlot() {
		return slot;
	}
}
