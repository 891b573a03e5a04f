/*
 * Drives the LobbySpawn plug-in through the line-driven Server in a per-test temporary plugins
 * folder and checks its chat, log and file output. System.out is swapped for a UTF-8 buffer before
 * the server starts and is restored after each test. run() clears that buffer first, so each call
 * returns only the output of its own lines. Every test begins with the plug-in enabled and player
 * A joined at world 0 64 0.
 */
package de.rallevex.lobbyspawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Through the stand-in server; "<" is only in the usage text.
public class LobbySpawnTest {
	/**
	 * Position the server prints for the spot setSpawn() uses; the tp arguments 70, 90 and 15
	 * print as 70.0, 90.0 and 15.0.
	 */
	private static final String AT = "nether 10.5 70.0 -12.7 90.0 15.0\n";
	/**
	 * A join after a spawn is saved prints the plug-in's INFO log line first, then the server's
	 * position line.
	 */
	private static final String JOINED = "INFO [LobbySpawn] Der Spieler B wurde zum Spawn teleportiert!\nB is at ";
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	private Server server;

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server(tmp.getRoot());
		server.run("join A");
	}

	@After
	public void restore() {
		System.setOut(stdout);
	}

	private String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString("UTF-8");
	}

	private String setSpawn() throws Exception {
		// Grants lobbyspawn.admin to A, moves A to nether 10.5 70 -12.7 facing yaw 90 pitch 15,
		// then sets that spot as spawn.
		return run("perm A lobbyspawn.admin", "A tp nether 10.5 70 -12.7 90 15", "A /lobby setspawn");
	}

	private File data(String name) {
		return new File(tmp.getRoot(), "LobbySpawn/" + name);
	}

	@Test
	public void enableCreatesLocationsAndKeepsAnExistingConfig() throws Exception {
		assertTrue(data("locations.yml").isFile());
		Files.write(data("config.yml").toPath(), "Config:\n  Prefix: '&1X '\n".getBytes());
		server = new Server(tmp.getRoot());
		assertTrue(run("join A", "A /lobby").contains("[A] §1X §eFolgende"));
	}

	@Test
	public void enableLogsUnwritableLocationsAndFinishes() throws Exception {
		File plugins = tmp.newFolder();
		// A directory in place of locations.yml makes that file unwritable; the constructor must
		// still return after the SEVERE log.
		new File(plugins, "LobbySpawn/locations.yml").mkdirs();
		LobbySpawn.plugin = null;
		server = new Server(plugins);
		assertTrue(out.toString("UTF-8").contains("SEVERE [LobbySpawn] Die Datei locations.yml"));
	}

	@Test
	public void setspawnNeedsThePermissionAndSavesAtOnce() throws Exception {
		assertTrue(run("A /lobby setspawn").matches("[^<]*keine Berechtigung![^<]*"));
		assertTrue(setSpawn().contains("[A] §aSpawn §8» §7Gesetzt"));
		assertTrue(new String(Files.readAllBytes(data("locations.yml").toPath())).contains("z: -12.7"));
	}

	@Test
	public void spawnTeleportsOrGivesTheUsage() throws Exception {
		assertTrue(run("join B", "B /lobby spawn").contains("[B] /lobby <"));
		setSpawn();
		assertTrue(run("B /lobby spawn").matches("[^<]*teleportiert.\nB is at " + AT));
	}

	@Test
	public void showSpawnShowsWholeNumbers() throws Exception {
		setSpawn();
		// Coordinates are cut toward zero: 10.5 shows 10 and -12.7 shows -12, not -13.
		assertTrue(run("A /lobby showSpawn").matches("[^<]*§e10§9X §e70§9Y §e-12§9Z.*nether[^<]*"));
	}

	@Test
	public void otherArgumentsGetHelpAndTheConsoleNothing() throws Exception {
		assertTrue(run("A /lobby a b").matches("[^<]*§eFolgende[^<]*"));
		assertEquals("", run("/lobby spawn"));
	}

	@Test
	public void joinTeleportsToASavedSpawnOnly() throws Exception {
		assertEquals("B is at world 0.0 64.0 0.0 0.0 0.0\n", run("join B"));
		setSpawn();
		assertEquals(JOINED + AT, run("join B"));
	}

	@Test
	public void reloadReadsTheFileAndListensOnce() throws Exception {
		// Only world and x are given, so y, z, yaw and pitch come out as 0.0; the exact match also
		// allows just one log line per join.
		Files.write(data("locations.yml").toPath(), "Locations:\n  world: world\n  x: 5\n".getBytes());
		Locations.reload();
		assertEquals(JOINED + "world 5.0 0.0 0.0 0.0 0.0\n", run("join B"));
	}

	@Test
	public void disableRestoresADeletedConfig() throws Exception {
		data("config.yml").delete();
		Bukkit.getServer().getPluginManager().disablePlugin(LobbySpawn.plugin);
		assertTrue(data("config.yml").isFile());
	}
}
