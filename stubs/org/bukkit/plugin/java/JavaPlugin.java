// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {
	private Server server;
	private File dataFolder;
	private Logger logger;
	private FileConfiguration config;
	private final Map<String, Command> commands = new HashMap<>();

	public final void init(Server server, Map<String, Object> yml, File pluginsFolder) {
		this.server = server;
		dataFolder = new File(pluginsFolder, (String) yml.get("name"));
		logger = new Logger((String) yml.get("name"), null) {
			@Override
			public void log(LogRecord record) {
				System.out.println(record.getLevel() + " [" + getName() + "] " + record.getMessage());
			}
		};
		((Map<String, Map<String, String>>) yml.get("commands")).forEach(
				(name, c) -> commands.put(name, new Command(name, c.get("usage"))));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return logger;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * Unlike Bukkit, the bundled config.yml is not set as defaults here.
	 */
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			logger.severe("Could not save config.yml: " + e);
		}
	}

	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}

	/**
	 * Unlike Bukkit, which logs a warning, an existing file is skipped silently when replace is
	 * false.
	 */
	public void saveResource(String path, boolean replace) {
		File file = new File(dataFolder, path);
		if (replace || !file.exists()) {
			try (InputStream in = getClass().getResourceAsStream("/" + path)) {
				dataFolder.mkdirs();
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				logger.severe("Could not save " + path + ": " + e);
			}
		}
	}
}
