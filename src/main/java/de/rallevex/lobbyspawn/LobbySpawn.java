/*
 * Plugin entry point. onEnable stores this instance in the static plugin field, prepares
 * config.yml and locations.yml, builds the chat prefix, then registers the join listener and the
 * /lobby executor. The other classes read plugin and prefix, so they hold usable values only after
 * onEnable. plugin is assigned first because Locations.setup logs its errors through it.
 */
package de.rallevex.lobbyspawn;

import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class LobbySpawn extends JavaPlugin {
	public static LobbySpawn plugin;
	public static String prefix;

	@Override
	public void onEnable() {
		plugin = this;
		// == Config Semi-Instanzierung
		createConfig();
		Locations.setup();
		Locations.get().options().copyDefaults(true);
		Locations.save();

		// The & colour codes are translated to § codes once at enable, so a prefix changed in the
		// config applies only after the next enable.
		prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.Prefix"));
		PluginManager pluginManager = getServer().getPluginManager();

		// == Listener Permanenz
		pluginManager.registerEvents(new JoinListener(), this);

		// == Command Permanenz
		getCommand("lobby").setExecutor(new Commands());
	}

	@Override
	public void onDisable() {
		saveDefaultConfig();
	}
	
	// == Initialisiere config.yml
	public void createConfig() {
		// With false, an existing config.yml is left untouched.
		saveResource("config.yml", false);
		getConfig().options().copyHeader(true);
		getConfig().addDefault("Config.Prefix", "&7[&6Lobby&7] &7");
		getConfig().addDefault("Config.Permissions.NoPermissionMessage", "&cDazu hast du keine Berechtigung!");
		getConfig().addDefault("Config.Permissions.AdminPermission", "lobbyspawn.admin");
		getConfig().addDefault("Version", 1.0);
		// Keys missing from the loaded config are filled in from the addDefault values above.
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		getLogger().info("Die Datei config.yml wurde geladen.");
	}
}
