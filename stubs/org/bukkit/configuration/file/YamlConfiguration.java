// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			Object yaml = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			if (yaml instanceof Map) {
				config.root = (Map<String, Object>) yaml;
			}
		} catch (Exception e) {
			// Prints even for a missing file, which Bukkit ignores silently.
			System.out.println("Cannot load " + file + ": " + e);
		}
		return config;
	}
}
