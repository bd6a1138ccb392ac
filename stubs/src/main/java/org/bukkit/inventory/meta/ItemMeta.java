// Stand-in for the Bukkit server API: an item's attribute modifiers.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;

public class ItemMeta {
	private final Map<Attribute, List<AttributeModifier>> modifiers = new EnumMap<>(Attribute.class);

	public boolean hasAttributeModifiers() {
		return !modifiers.isEmpty();
	}

	public boolean addAttributeModifier(Attribute attribute, AttributeModifier modifier) {
		// Adds without checking for a repeated modifier UUID, unlike Bukkit, which rejects a
		// modifier already applied.
		modifiers.computeIfAbsent(attribute, key -> new ArrayList<>()).add(modifier);
		return true;
	}

	public Collection<AttributeModifier> getAttributeModifiers(Attribute attribute) {
		return new ArrayList<>(modifiers.getOrDefault(attribute, Collections.<AttributeModifier>emptyList()));
	}

	@Override
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		modifiers.forEach((attribute, list) -> copy.modifiers.put(attribute, new ArrayList<>(list)));
		return copy;
	}
}
