// Stand-in for the Bukkit game server: loads a plugin by its plugin.yml, lets players join and runs ticks.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<Player> players = new ArrayList<>();

	public Server() {
		// Each new Server replaces the static one, unlike Bukkit.setServer, which throws once a
		// server is set.
		Bukkit.server = this;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Collection<Player> getOnlinePlayers() {
		return players;
	}

	public Player join(Material held) {
		Player player = new Player();
		player.getInventory().setItemInMainHand(new ItemStack(held));
		players.add(player);
		return player;
	}

	public Plugin loadPlugin(ClassLoader loader) throws Exception {
		Properties description = new Properties();
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			if (in == null) {
				throw new IllegalArgumentException("no plugin.yml");
			}
			// plugin.yml of flat "key: value" lines reads as properties; only main: is used
			description.load(in);
		}
		Plugin plugin = (Plugin) Class.forName(description.getProperty("main"), true, loader).newInstance();
		// onEnable runs straight away and no onLoad is called, unlike Bukkit, which calls onLoad
		// on loading and onEnable only on enabling.
		plugin.onEnable();
		return plugin;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Plugin plugin = server.loadPlugin(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
		for (int i = 1; i < args.length; i++) {
			server.join(Material.valueOf(args[i]));
		}
		server.getScheduler().runTicks(40);
		for (Player player : server.getOnlinePlayers()) {
			ItemStack held = player.getInventory().getItemInMainHand();
			System.out.println(held.getType());
			ItemMeta meta = held.getItemMeta();
			for (Attribute attribute : Attribute.values()) {
				for (AttributeModifier modifier : meta == null ? Collections.<AttributeModifier>emptyList() : meta.getAttributeModifiers(attribute)) {
					System.out.println("  " + attribute + " " + modifier.getOperation() + " " + modifier.getAmount() + " " + modifier.getSlot());
				}
			}
		}
		plugin.onDisable();
	}
}
