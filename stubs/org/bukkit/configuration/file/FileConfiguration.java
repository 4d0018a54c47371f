// Stand-in for the Bukkit server API, not to be had here.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final Options options = new Options();

    public class Options {
        private boolean copyDefaults;

        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }

    public Options options() {
        return options;
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    /** The value, else the default, else false. */
    public boolean getBoolean(String path) {
        return values.getOrDefault(path, defaults.get(path)) instanceof Boolean value && value;
    }

    public void load(File file) {
        try {
            // A missing file is skipped silently, whereas Bukkit's load of a File throws
            // FileNotFoundException.
            if (file.exists()) {
                values.putAll(new Yaml().<Map<String, Object>>load(Files.readString(file.toPath())));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes the values, and the unset defaults too when copyDefaults is on. */
    public void save(File file) {
        if (options.copyDefaults) {
            defaults.forEach(values::putIfAbsent);
        }
        file.getParentFile().mkdirs();
        try {
            Files.writeString(file.toPath(), new Yaml().dumpAsMap(values));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
