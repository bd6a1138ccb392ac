/*
 * Gives held tools a fixed attack profile. Once the plugin is enabled, a task on the main thread
 * runs every 20 ticks and checks each online player's main-hand item. If the item is one of the
 * listed swords, axes, pickaxes or shovels and its meta has no attribute modifiers, the task adds
 * a hand-slot attack speed modifier of 20 and an attack damage modifier chosen by material. It
 * then writes the stack back into the held slot. Later passes skip that stack because it now has
 * modifiers, so each stack changes once.
 */
package io.github.galrinia;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Bukkit loads this class as the plugin's entry point, and all of the work is set up in onEnable.
 */
public class MainClass extends JavaPlugin {
	
	Plugin plugin = this;
	
	@Override
	public void onEnable() {
		
		// Delay 0L below starts the first pass at once, and period 20L repeats it every 20 server
		// ticks. The sync variant runs on the main server thread, where the inventory and item
		// meta edits are made.
		BukkitScheduler scheduler = getServer().getScheduler();
		// Every second, held tools without attribute modifiers get fixed attack speed and damage
		scheduler.scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				ItemStack helditem;
				ItemMeta heldmeta;
				// Each player is handled on their own, and a player's changes don't affect the
				// next player in the loop.
				for(Player player : Bukkit.getServer().getOnlinePlayers()) {
					helditem = player.getPlayer().getInventory().getItemInMainHand();
					// Only a held item goes on; an empty main hand reports AIR and is skipped.
					if(!helditem.getType().equals(Material.AIR) && helditem != null) {
						heldmeta = helditem.getItemMeta();
						// This guard makes the change one-time: after setItemMeta the stack has
						// modifiers, so the next pass skips it. A stack that already had any
						// modifier, from another plugin or a command, is never adjusted here.
						if(!heldmeta.hasAttributeModifiers()) {
							// Each material appears in only one of the blocks below, and the type
							// does not change during a pass, so at most one block runs per item.
							// Held types not listed, such as hoes, are left alone. This block
							// gives damage 5; for example, a diamond pickaxe ends with attack
							// speed +20 and attack damage +5.
							if(helditem.getType() == Material.GOLDEN_SWORD || helditem.getType() == Material.WOODEN_SWORD || helditem.getType() == Material.STONE_AXE || 
							helditem.getType() == Material.DIAMOND_PICKAXE || helditem.getType() == Material.DIAMOND_SHOVEL) {
								// ADD_NUMBER adds the amount straight onto the attribute, and
								// EquipmentSlot.HAND applies it only while the item is in the main
								// hand. Every tier uses the same speed of 20, so the tiers differ
								// only in damage.
								AttributeModifier changeSpeed = new AttributeModifier(UUID.randomUUID(), "generic.attackSpeed", 20.0D, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HAND);
								heldmeta.addAttributeModifier(Attribute.GENERIC_ATTACK_SPEED, changeSpeed);
								// Each modifier gets its own random UUID, so the speed and damage
								// modifiers on one meta carry separate ids.
								AttributeModifier changeDamage = new AttributeModifier(UUID.randomUUID(), "generic.attackDamage", 5, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HAND);
								heldmeta.addAttributeModifier(Attribute.GENERIC_ATTACK_DAMAGE, changeDamage);
								// Meta edits take effect only once they are set back on the stack.
								// The stack is then placed at the index of the currently selected
								// hotbar slot, so the player's inventory holds the modified item.
								helditem.setItemMeta(heldmeta);
								int itemSlot = player.getInventory().getHeldItemSlot();
								player.getInventory().setItem(itemSlot, helditem);
							}
							// Same steps as the block above, with damage 6.
							if(helditem.getType() == Material.STONE_SWORD || helditem.getType() == Material.IRON_AXE || helditem.getType() == Material.NETHERITE_SHOVEL ||
							helditem.getType() == Material.NETHERITE_PICKAXE) {
								AttributeModifier changeSpeed = new AttributeModifier(UUID.randomUUID(), "generic.attackSpeed", 20.0D, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HAND);
								heldmeta.addAttributeModifier(Attribute.GENERIC_ATTACK_SPEED, changeSpeed);
								AttributeModifier changeDamage = new AttributeModifier(UUID.randomUUID(), "generic.attackDamage", 6, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HAND);
								heldmeta.addAttributeModifier(Attribute.GENERIC_ATTACK_DAMAGE, changeDamage);
								helditem.setItemMeta(heldmeta);
								int itemSlot = player.getInventory().getHeldItemSlot();
								player.getInventory().setItem(itemSlot, helditem);
							}
							// Same steps, with damage 7, for the iron sword and diamond axe.
							if(helditem.getType() == Material.IRON_SWORD || helditem.getType() == Material.DIAMOND_AXE) {
								AttributeModifier changeSpeed = new AttributeModifier(UUID.randomUUID(), "generic.attackSpeed", 20.0D, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HAND);
								heldmeta.addAttributeModifier(Attribute.GENERIC_ATTACK_SPEED, changeSpeed);
								AttributeModifier changeDamage = new AttributeModifier(UUID.randomUUID(), "generic.attackDamage", 7, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HAND);
								heldmeta.addAttributeModifier(Attribute.GENERIC_ATTACK_DAMAGE, changeDamage);
								helditem.setItemMeta(heldmeta);
								int itemSlot = player.getInventory().getHeldItemSlot();
								player.getInventory().setItem(itemSlot, helditem);
							}
							// Same steps, with damage 8.
							if(helditem.getType() == Material.DIAMOND_SWORD || helditem.getType() == Material.NETHERITE_AXE) {
								AttributeModifier changeSpeed = new AttributeModifier(UUID.randomUUID(), "generic.attackSpeed", 20.0D, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HAND);
								heldmeta.addAttributeModifier(Attribute.GENERIC_ATTACK_SPEED, changeSpeed);
								AttributeModifier changeDamage = new AttributeModifier(UUID.randomUUID(), "generic.attackDamage", 8, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HAND);
								heldmeta.addAttributeModifier(Attribute.GENERIC_ATTACK_DAMAGE, changeDamage);
								helditem.setItemMeta(heldmeta);
								int itemSlot = player.getInventory().getHeldItemSlot();
								player.getInventory().setItem(itemSlot, helditem);
							}
							// Same steps, with damage 4, for the iron shovel and pickaxe and the
							// golden and wooden axes.
							if(helditem.getType() ==  Material.IRON_SHOVEL || helditem.getType() == Material.IRON_PICKAXE || helditem.getType() == Material.GOLDEN_AXE || 
							helditem.getType() == Material.WOODEN_AXE) {
								AttributeModifier changeSpeed = new AttributeModifier(UUID.randomUUID(), "generic.attackSpeed", 20.0D, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HAND);
								heldmeta.addAttributeModifier(Attribute.GENERIC_ATTACK_SPEED, changeSpeed);
								AttributeModifier changeDamage = new AttributeModifier(UUID.randomUUID(), "generic.attackDamage", 4, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HAND);
								heldmeta.addAttributeModifier(Attribute.GENERIC_ATTACK_DAMAGE, changeDamage);
								helditem.setItemMeta(heldmeta);
								int itemSlot = player.getInventory().getHeldItemSlot();
								player.getInventory().setItem(itemSlot, helditem);
							}
							// Same steps, with damage 3.
							if(helditem.getType() == Material.STONE_SHOVEL || helditem.getType() == Material.STONE_PICKAXE) {
								AttributeModifier changeSpeed = new AttributeModifier(UUID.randomUUID(), "generic.attackSpeed", 20.0D, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HAND);
								heldmeta.addAttributeModifier(Attribute.GENERIC_ATTACK_SPEED, changeSpeed);
								AttributeModifier changeDamage = new AttributeModifier(UUID.randomUUID(), "generic.attackDamage", 3, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HAND);
								heldmeta.addAttributeModifier(Attribute.GENERIC_ATTACK_DAMAGE, changeDamage);
								helditem.setItemMeta(heldmeta);
								int itemSlot = player.getInventory().getHeldItemSlot();
								player.getInventory().setItem(itemSlot, helditem);
							}
							// Also damage 3, the same value as the stone shovel and pickaxe block,
							// for the golden and wooden shovels and pickaxes.
							if(helditem.getType() == Material.GOLDEN_SHOVEL || helditem.getType() == Material.GOLDEN_PICKAXE || helditem.getType() == Material.WOODEN_SHOVEL|| 
							helditem.getType() == Material.WOODEN_PICKAXE) {
								AttributeModifier changeSpeed = new AttributeModifier(UUID.randomUUID(), "generic.attackSpeed", 20.0D, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HAND);
								heldmeta.addAttributeModifier(Attribute.GENERIC_ATTACK_SPEED, changeSpeed);
								AttributeModifier changeDamage = new AttributeModifier(UUID.randomUUID(), "generic.attackDamage", 3, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HAND);
								heldmeta.addAttributeModifier(Attribute.GENERIC_ATTACK_DAMAGE, changeDamage);
								helditem.setItemMeta(heldmeta);
								int itemSlot = player.getInventory().getHeldItemSlot();
								player.getInventory().setItem(itemSlot, helditem);
							}
							// Highest tier in the list: the netherite sword gets damage 9.
							if(helditem.getType() == Material.NETHERITE_SWORD) {
								AttributeModifier changeSpeed = new AttributeModifier(UUID.randomUUID(), "generic.attackSpeed", 20.0D, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HAND);
								heldmeta.addAttributeModifier(Attribute.GENERIC_ATTACK_SPEED, changeSpeed);
								AttributeModifier changeDamage = new AttributeModifier(UUID.randomUUID(), "generic.attackDamage", 9, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HAND);
								heldmeta.addAttributeModifier(Attribute.GENERIC_ATTACK_DAMAGE, changeDamage);
								helditem.setItemMeta(heldmeta);
								// Unlike the other blocks, this one writes back through
								// setItemInMainHand rather than the held slot index; both target
								// the main-hand slot.
								player.getInventory().setItemInMainHand(helditem);
							}
						}
					}
				}
			}	
		}, 0L, 20L);
	}
	
	@Override
	public void onDisable() {
		// Runs when the server disables the plugin and writes this line to standard output rather
		// than the plugin logger.
		System.out.println("Shutting down");
	}
	
}
