// Stand-in.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
  private final Material type;
  private ItemMeta meta = new ItemMeta();

  public ItemStack(Material type) { this.type = type; }
  public Material getType() { return type; }
  public ItemMeta getItemMeta() { return meta; }
  public void setItemMeta(ItemMeta meta) { this.meta = meta; }

  /**
   * Only type and display name count; Bukkit compares all item meta.
   */
  public boolean isSimilar(ItemStack other) {
    return other != null && type == other.type && Objects.equals(meta.getDisplayName(), other.meta.getDisplayName());
  }

  public Map<String, Object> serialize() {
    Map<String, Object> map = new HashMap<>(Map.of("type", type.name()));
    if (meta.getDisplayName() != null) map.put("name", meta.getDisplayName());
    return map;
  }

  public static ItemStack deserialize(Map<?, ?> map) {
    ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")));
    item.meta.setDisplayName((String) map.get("name"));
    return item;
  }
}
