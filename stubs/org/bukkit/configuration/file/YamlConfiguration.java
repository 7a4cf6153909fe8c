// Stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
  public static YamlConfiguration loadConfiguration(File file) {
    YamlConfiguration config = new YamlConfiguration();
    try (Reader reader = new FileReader(file)) {
      config.map = new Yaml().load(reader);
    } catch (IOException e) {
      // Bukkit instead logs and returns an empty configuration.
      throw new UncheckedIOException(e);
    }
    return config;
  }

  public void save(File file) throws IOException {
    try (Writer writer = new FileWriter(file)) {
      new Yaml().dump(map, writer);
    }
  }
}
