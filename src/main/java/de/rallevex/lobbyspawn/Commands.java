/*
 * Handles the /lobby command for players only: setspawn copies the sender's current world,
 * coordinates, yaw and pitch into the shared Locations data and saves it, spawn rebuilds that
 * position and teleports the player there, and showSpawn prints it as whole blocks. When the
 * argument count is not one, the help text is sent. The permission node and the no-permission
 * message are read from the plugin config, and the messages use LobbySpawn.prefix, so
 * LobbySpawn.onEnable must have run first.
 */
package de.rallevex.lobbyspawn;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			// == Falls Player auf ein Command getriggert ist wird hier auf das Command gehört und überprüft
			Player p = (Player) sender;
			if (command.getName().equalsIgnoreCase("lobby")) {
				if (args.length == 1) {
					if (args[0].equalsIgnoreCase("setspawn") || args[0].equalsIgnoreCase("spawn")
							|| args[0].equalsIgnoreCase("showSpawn")) {
						if (args[0].equalsIgnoreCase("setspawn")) {
							// The permission node is looked up from config.yml on every call
							// rather than fixed in code, with a default of lobbyspawn.admin.
							if (p.hasPermission(LobbySpawn.plugin.getConfig()
									.getString("Config.Permissions.AdminPermission"))) {
								p.sendMessage(LobbySpawn.prefix + "§aDer Spawn wurde erfolgreich gesetzt!");
								p.sendTitle("§aSpawn", "§8» §7Gesetzt");
								String world = p.getLocation().getWorld().getName();
								// JoinListener and the spawn branch read these same Locations keys
								// back.
								Locations.get().set("Locations.world", world);

								Double x = p.getLocation().getX();
								Locations.get().set("Locations.x", x);
								Double y = p.getLocation().getY();
								Locations.get().set("Locations.y", y);
								Double z = p.getLocation().getZ();
								Locations.get().set("Locations.z", z);
								float yaw = p.getLocation().getYaw();
								Locations.get().set("Locations.yaw", yaw);
								float pitch = p.getLocation().getPitch();
								Locations.get().set("Locations.pitch", pitch);

								// The set calls only change the in-memory YAML, and this save
								// writes it to locations.yml so the spawn survives a restart.
								Locations.save();

								return true;
							} else {
								sender.sendMessage(LobbySpawn.prefix + ChatColor.translateAlternateColorCodes('&',
										LobbySpawn.plugin.getConfig().getString("Config.Permissions.NoPermissionMessage")));
							}
						} else if (args[0].equalsIgnoreCase("spawn")) {
							String worldN = Locations.get().getString("Locations.world");
							// Noch kein Spawn gesetzt
							if (worldN == null) {
								// Returning false makes Bukkit show the command's usage text from
								// plugin.yml.
								return false;
							}
							// Bukkit.getWorld returns null if that world is not loaded.
							World world = Bukkit.getWorld(worldN);
							if (world == null) {
								p.sendMessage(LobbySpawn.prefix + "§cDie Welt " + worldN + " ist nicht geladen.");
								return true;
							}
							// getDouble yields 0 for a missing key.
							Double x = Locations.get().getDouble("Locations.x");
							Double y = Locations.get().getDouble("Locations.y");
							Double z = Locations.get().getDouble("Locations.z");
							// Yaw and pitch were stored as floats and are read back with
							// getDouble, then cast to float.
							Float yaw = (float) Locations.get().getDouble("Locations.yaw");
							Float pitch = (float) Locations.get().getDouble("Locations.pitch");
							Location spawnLoc = new Location(world, x, y, z, yaw, pitch);
							p.teleport(spawnLoc);
							p.sendMessage(LobbySpawn.prefix + "§aDu wurdest zum Spawn teleportiert.");
						} else if (args[0].equalsIgnoreCase("showSpawn")) {
							String worldN = Locations.get().getString("Locations.world");
							// The int cast truncates toward zero, so an x of -12.7 is shown as
							// -12.
							int x = (int) Locations.get().getDouble("Locations.x");
							int y = (int) Locations.get().getDouble("Locations.y");
							int z = (int) Locations.get().getDouble("Locations.z");
							p.sendMessage(LobbySpawn.prefix + "§aDer Spawn befindet sich bei: §c(§e" + x + "§9X §e" + y + "§9Y §e" + z + "§9Z§c) §ain der Welt §a" + worldN);
						}
					}
				} else {
					// Sent for zero arguments as well as for two or more.
					p.sendMessage(LobbySpawn.prefix + "§eFolgende Befehle stehen zur Verfügung: \n§8» §7/lobby setspawn §b- setzt den Spawn\n§8» §7/lobby spawn §b- teleportiert dich zum Spawn\n§8» §7/lobby showSpawn §b- zeigt dir den Spawn");
				}
			}
		}
		// Every handled path ends here, so Bukkit prints no usage text after it.
		return true;
	}
}
