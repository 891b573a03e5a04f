// Stand-in Bukkit server: loads the plug-in from plugin.yml and takes console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final JavaPlugin plugin;

	/**
	 * Bukkit's Server is an interface; this class registers itself with Bukkit, then loads and
	 * enables the plug-in itself.
	 */
	public Server(File pluginsFolder) throws ReflectiveOperationException {
		Bukkit.server = this;
		plugin = pluginManager.loadPlugin(this, pluginsFolder);
		pluginManager.enablePlugin(plugin);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.run(line);
			} catch (NumberFormatException e) {
				System.out.println("Can't read: " + line);
			}
		}
		server.pluginManager.disablePlugin(server.plugin);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// A world is loaded once a player goes there.
	public World getWorld(String name) {
		return worlds.get(name);
	}

	/**
	 * Not in Bukkit: lines such as "join B", "perm B node", "B tp world x y z yaw pitch" or "B
	 * /lobby spawn" drive the plug-in.
	 */
	public void run(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split(" +");
		Player player = players.get(words[0]);
		if (words[0].equals("join") && words.length == 2) {
			player = new Player(words[1], new Location(worlds.computeIfAbsent("world", World::new), 0, 64, 0, 0, 0));
			players.put(words[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("perm") && words.length == 3 && (player = players.get(words[1])) != null) {
			player.permissions.add(words[2]);
		} else if (player != null && words.length == 8 && words[1].equals("tp")) {
			player.teleport(new Location(worlds.computeIfAbsent(words[2], World::new), Double.parseDouble(words[3]),
					Double.parseDouble(words[4]), Double.parseDouble(words[5]), Float.parseFloat(words[6]), Float.parseFloat(words[7])));
		} else if (!dispatch(player == null ? System.out::println : player,
				Arrays.copyOfRange(words, player == null ? 0 : 1, words.length))) {
			System.out.println("Can't read: " + line);
			return;
		}
		if (player != null) {
			System.out.println(player.getName() + " is at " + player.getLocation());
		}
	}

	private boolean dispatch(CommandSender sender, String[] words) {
		Command command = words.length > 0 && words[0].startsWith("/") ? plugin.getCommand(words[0].substring(1)) : null;
		if (command != null) {
			command.execute(sender, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
		}
		return command != null;
	}
}
