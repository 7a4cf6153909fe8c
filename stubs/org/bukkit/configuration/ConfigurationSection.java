// Stand-in.
package org.bukkit.configuration;

import java.util.*;
import org.bukkit.inventory.ItemStack;

public class ConfigurationSection {
  protected Map<String, Object> map = new LinkedHashMap<>();

  private Object get(String path) {
    Object value = map;
    for (String part : path.split("\\.")) value = value instanceof Map<?, ?> node ? node.get(part) : null;
    return value;
  }

  public boolean contains(String path) { return get(path) != null; }
  public String getString(String path) { return Objects.toString(get(path), null); }
  /**
   * The deep flag is ignored and only top-level keys come back; Bukkit with true also lists nested
   * paths.
   */
  public Set<String> getKeys(boolean deep) { return map.keySet(); }
  public ItemStack getItemStack(String path) { return get(path) instanceof Map<?, ?> item ? ItemStack.deserialize(item) : null; }

  public void set(String path, Object value) {
    String[] parts = path.split("\\.");
    Map<String, Object> node = map;
    for (int i = 0; i < parts.length - 1; i++) node = (Map<String, Object>) node.computeIfAbsent(parts[i], part -> new LinkedHashMap<>());
    if (value == null) node.remove(parts[parts.length - 1]);
    else node.put(parts[parts.length - 1], value instanceof ItemStack item ? item.serialize() : value);
  }

  public ConfigurationSection getConfigurationSection(String path) {
    if (!(get(path) instanceof Map<?, ?> node)) return null;
    ConfigurationSection section = new ConfigurationSection();
    section.map = (Map<String, Object>) node;
    return section;
  }
}
