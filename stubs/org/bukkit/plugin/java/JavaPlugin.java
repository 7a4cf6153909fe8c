// Stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.command.PluginCommand;

public class JavaPlugin {
  private final Map<String, PluginCommand> commands = new HashMap<>();
  private String name;
  private File dataFolder;

  public void init(File pluginsFolder, Map<String, Object> description) {
    name = (String) description.get("name");
    dataFolder = new File(pluginsFolder, name);
    for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) commands.put((String) command, new PluginCommand((String) command));
  }

  public void onEnable() {}
  public String getName() { return name; }
  public File getDataFolder() { return dataFolder; }
  public PluginCommand getCommand(String name) { return commands.get(name); }
  public Logger getLogger() { return Logger.getLogger(name); }

  public void saveResource(String path, boolean replace) {
    File target = new File(dataFolder, path);
    try (InputStream in = getClass().getResourceAsStream("/" + path)) {
      // replace is ignored and an existing file makes this throw; Bukkit skips the file with a
      // warning.
      Files.copy(in, target.toPath());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
