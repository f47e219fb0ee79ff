// Stand-in for the Minecraft server's API: a YAML file read and written through SnakeYAML, with defaults behind it.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final File file;
	/** Values by dotted path, such as "GUI.statsPlayer.title". */
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();

	public FileConfiguration(File file, InputStream defaultsStream) {
		this.file = file;
		try {
			if(file.exists()) {
				read(new FileInputStream(file), values);
			}
			if(defaultsStream != null) {
				read(defaultsStream, defaults);
			}
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void read(InputStream stream, Map<String, Object> target) throws IOException {
		try(Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
			flatten("", new Yaml().load(reader), target);
		}
	}

	private static void flatten(String path, Object value, Map<String, Object> target) {
		if(value instanceof Map) {
			for(Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				flatten(path.isEmpty() ? entry.getKey().toString() : path + "." + entry.getKey(), entry.getValue(), target);
			}
		} else if(!path.isEmpty()) {
			target.put(path, value);
		}
	}

	private Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	/** null only when neither the file nor the defaults hold the path. */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public void set(String path, Object value) {
		// A null value is stored and then hides the default, whereas Bukkit's set removes the path
		// on null so the default shows again.
		values.put(path, value);
	}

	public Options options() {
		return new Options();
	}

	public class Options {

		/** With true, the defaults are written by the next save. */
		public Options copyDefaults(boolean copy) {
			if(copy) {
				defaults.forEach(values::putIfAbsent);
			}
			return this;
		}
	}

	/**
	 * Writes to the file given to the constructor, while Bukkit's FileConfiguration.save takes the
	 * file or its path as an argument.
	 */
	@SuppressWarnings("unchecked")
	public void save() {
		Map<String, Object> tree = new LinkedHashMap<>();
		for(Map.Entry<String, Object> entry : values.entrySet()) {
			Map<String, Object> section = tree;
			String[] keys = entry.getKey().split("\\.");
			for(int i = 0; i < keys.length - 1; i++) {
				section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
			}
			section.put(keys[keys.length - 1], entry.getValue());
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try(Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(tree, writer);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
