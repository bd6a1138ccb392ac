// Stand-in for the Bukkit server API: the two attributes the plugin changes.
package org.bukkit.attribute;

public enum Attribute {
	GENERIC_ATTACK_DAMAGE, GENERIC_ATTACK_SPEED
}
