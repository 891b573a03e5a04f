/*
 * Keeps locations.yml as a static File and its YAML contents in memory. setup must run before get
 * or save, since both use the static fields it assigns. Callers change values through get and
 * write them to disk with save.
 */
package de.rallevex.lobbyspawn;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Locations {
	public static File file;
	public static FileConfiguration dataFile;

	public static void setup() {
		// == locations.yml
		file = new File(Bukkit.getServer().getPluginManager().getPlugin("LobbySpawn").getDataFolder(),
				"locations.yml");
		if (!file.exists()) {
			try {
				// If creating the file fails, the error is only logged and loading still proceeds.
				file.createNewFile();
			} catch (IOException e) {
				LobbySpawn.plugin.getLogger().severe("Die Datei locations.yml konnte aufgrund eines Fehlers nicht gespeichert werden.");
			}
		}
		dataFile = YamlConfiguration.loadConfiguration(file);
	}

	public static FileConfiguration get() {
		return dataFile;
	}

	public static void save() {
		try {
			// Writes the whole in-memory YAML to the file, replacing its previous contents.
			dataFile.save(file);
		} catch (IOException e) {
			LobbySpawn.plugin.getLogger().severe("Die Datei locations.yml konnte nicht gespeichert werden.");
		}
	}

	/**
	 * Re-reads locations.yml and config.yml and re-applies the config defaults. It then disables
	 * and re-enables the plugin, which runs onEnable again, including Locations.setup.
	 */
	public static void reload() {
		File configFile = new File(
				Bukkit.getServer().getPluginManager().getPlugin("LobbySpawn").getDataFolder(), "locations.yml");
		dataFile = YamlConfiguration.loadConfiguration(configFile);
		LobbySpawn.plugin.getLogger().info("Die Konfiguration wurde neugeladen!");
		LobbySpawn.plugin.reloadConfig();
		LobbySpawn.plugin.saveDefaultConfig();
		LobbySpawn.plugin.saveConfig();
		LobbySpawn.plugin.reloadConfig();
		LobbySpawn.plugin.createConfig();
		Bukkit.getServer().getPluginManager().disablePlugin(LobbySpawn.plugin);
		Bukkit.getServer().getPluginManager().enablePlugin(LobbySpawn.plugin);
	}
}
