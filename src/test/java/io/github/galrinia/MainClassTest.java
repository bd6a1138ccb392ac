package io.github.galrinia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collection;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class MainClassTest {
	/**
	 * JUnit makes a new test instance for each test method, so each test gets a fresh server and
	 * scheduler starting at tick 0. The constructor also makes this the server that
	 * Bukkit.getServer returns.
	 */
	private final Server server = new Server();

	/**
	 * Calls onEnable but runs no ticks, so the plugin's task only runs when a test calls runTicks.
	 */
	private Plugin enable() throws Exception {
		return server.loadPlugin(MainClassTest.class.getClassLoader());
	}

	private static ItemMeta heldMeta(Player player) {
		return player.getInventory().getItemInMainHand().getItemMeta();
	}

	private static AttributeModifier only(Player player, Attribute attribute) {
		Collection<AttributeModifier> found = heldMeta(player).getAttributeModifiers(attribute);
		// Requiring exactly one modifier makes any stacking or missing modifier fail here.
		assertEquals(1, found.size(), attribute + " modifiers");
		return found.iterator().next();
	}

	private static void assertChanged(Player player, double damage) {
		AttributeModifier speed = only(player, Attribute.GENERIC_ATTACK_SPEED);
		AttributeModifier attack = only(player, Attribute.GENERIC_ATTACK_DAMAGE);
		assertEquals(20.0, speed.getAmount());
		assertEquals(damage, attack.getAmount());
		for (AttributeModifier modifier : new AttributeModifier[] {speed, attack}) {
			assertEquals(AttributeModifier.Operation.ADD_NUMBER, modifier.getOperation());
			assertEquals(EquipmentSlot.HAND, modifier.getSlot());
		}
	}

	@Test
	void enabledByPluginYmlRunsAtOnceThenEverySecond() throws Exception {
		Player early = server.join(Material.IRON_SWORD);
		assertTrue(enable() instanceof MainClass);
		// Runs tick 0 only, so the first run must fall on that tick.
		server.getScheduler().runTicks(1);
		assertChanged(early, 7);
		Player late = server.join(Material.IRON_SWORD);
		// Ticks 1 to 19 pass with no run, so the player who joined late is still unchanged.
		server.getScheduler().runTicks(19);
		assertFalse(heldMeta(late).hasAttributeModifiers());
		// Tick 20 is the second run, one second after the first at 20 ticks a second.
		server.getScheduler().runTicks(1);
		assertChanged(late, 7);
	}

	@ParameterizedTest
	@CsvSource({"GOLDEN_SWORD,5,0", "WOODEN_SWORD,5,1", "STONE_AXE,5,2", "DIAMOND_PICKAXE,5,3", "DIAMOND_SHOVEL,5,4",
			"STONE_SWORD,6,5", "IRON_AXE,6,6", "NETHERITE_SHOVEL,6,7", "NETHERITE_PICKAXE,6,8",
			"IRON_SWORD,7,0", "DIAMOND_AXE,7,1", "DIAMOND_SWORD,8,2", "NETHERITE_AXE,8,3",
			"IRON_SHOVEL,4,4", "IRON_PICKAXE,4,5", "GOLDEN_AXE,4,6", "WOODEN_AXE,4,7",
			"STONE_SHOVEL,3,8", "STONE_PICKAXE,3,0", "GOLDEN_SHOVEL,3,1", "GOLDEN_PICKAXE,3,2",
			"WOODEN_SHOVEL,3,3", "WOODEN_PICKAXE,3,4", "NETHERITE_SWORD,9,5"})
	void eachToolGetsOnePairWrittenToTheHeldSlot(Material tool, double damage, int slot) throws Exception {
		Player player = server.join(Material.AIR);
		// Must come before setItemInMainHand, which writes to whatever slot is held at that
		// moment. Slots cycle from 0 to 8, so every hotbar slot gets tested.
		player.getInventory().setHeldItemSlot(slot);
		player.getInventory().setItemInMainHand(new ItemStack(tool));
		enable();
		server.getScheduler().runTicks(1);
		assertChanged(player, damage);
	}

	@Test
	void modifiersNeverStack() throws Exception {
		Player changed = server.join(Material.STONE_PICKAXE);
		Player modified = server.join(Material.AIR);
		ItemStack axe = new ItemStack(Material.DIAMOND_AXE);
		ItemMeta meta = axe.getItemMeta();
		meta.addAttributeModifier(Attribute.GENERIC_ATTACK_DAMAGE, new AttributeModifier(UUID.randomUUID(), "other", 1, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HAND));
		axe.setItemMeta(meta);
		modified.getInventory().setItemInMainHand(axe);
		enable();
		// 61 ticks cover ticks 0 to 60, so the task runs four times (0, 20, 40, 60) and a single
		// pair must remain.
		server.getScheduler().runTicks(61);
		assertChanged(changed, 3);
		assertTrue(heldMeta(modified).getAttributeModifiers(Attribute.GENERIC_ATTACK_SPEED).isEmpty());
		assertEquals(1.0, only(modified, Attribute.GENERIC_ATTACK_DAMAGE).getAmount());
	}

	@Test
	void emptyHandsAndUnlistedItemsAreLeftAlone() throws Exception {
		Player empty = server.join(Material.AIR);
		Player hoe = server.join(Material.DIAMOND_HOE);
		Player sword = server.join(Material.NETHERITE_SWORD);
		enable();
		server.getScheduler().runTicks(1);
		assertNull(heldMeta(empty));
		assertFalse(heldMeta(hoe).hasAttributeModifiers());
		assertChanged(sword, 9);
	}

	@Test
	void disablePrintsShuttingDown() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			enable().onDisable();
		} finally {
			// Restores the real stream even when onDisable throws, so later output does not go
			// into the buffer.
			System.setOut(out);
		}
		// trim drops the line separator that println adds.
		assertEquals("Shutting down", printed.toString().trim());
	}
}
