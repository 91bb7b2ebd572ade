// Stand-in for the Bukkit server API (1.7): only what MagicalWands calls, no physics.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Flat keys only. options() hands back the configuration itself, which holds copyDefaults. */
public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public FileConfiguration(File file, InputStream defaultsIn) throws IOException {
		if (defaultsIn != null) defaults.putAll(new Yaml().<Map<String, Object>>load(defaultsIn));
		if (file.exists()) {
			try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				Map<String, Object> read = new Yaml().load(in);
				if (read != null) values.putAll(read);
			}
		}
	}

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean copy) {
		copyDefaults = copy;
		return this;
	}

	private Object get(String key) {
		return values.containsKey(key) ? values.get(key) : defaults.get(key);
	}

	/**
	 * A stored value of the wrong type gives false here, and 0 in getInt, in this stub, whereas
	 * Bukkit falls back to the default's value.
	 */
	public boolean getBoolean(String key) {
		return Boolean.TRUE.equals(get(key));
	}

	public int getInt(String key) {
		return get(key) instanceof Number ? ((Number) get(key)).intValue() : 0;
	}

	/** Writes the values, and with copyDefaults the default keys they lack. */
	public void save(File file) throws IOException {
		Map<String, Object> out = new LinkedHashMap<>();
		if (copyDefaults) out.putAll(defaults);
		out.putAll(values);
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer w = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(out, w);
		}
	}
}
