/*
 * Teleports each joining player to the spawn saved by /lobby setspawn, using the same Locations
 * keys as the spawn subcommand. Nothing happens if no spawn is saved or its world is not loaded.
 */
package de.rallevex.lobbyspawn;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {
	// == Erkennt den Join des Spielers
	@EventHandler(priority = EventPriority.HIGH)
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();

		// == Hole Location und teleportiere den Spieler
		String worldN = Locations.get().getString("Locations.world");
		// Noch kein Spawn gesetzt
		if (worldN == null) {
			return;
		}
		World world = Bukkit.getWorld(worldN);
		if (world == null) {
			return;
		}
		Double x = Locations.get().getDouble("Locations.x");
		Double y = Locations.get().getDouble("Locations.y");
		Double z = Locations.get().getDouble("Locations.z");
		Float yaw = (float) Locations.get().getDouble("Locations.yaw");
		Float pitch = (float) Locations.get().getDouble("Locations.pitch");
		Location spawnLoc = new Location(world, x, y, z, yaw, pitch);
		p.teleport(spawnLoc);

		// The log line is written only after the teleport call, so players skipped by either early
		// return are not logged.
		LobbySpawn.plugin.getLogger().info("Der Spieler " + p.getName() + " wurde zum Spawn teleportiert!");
	}
}
