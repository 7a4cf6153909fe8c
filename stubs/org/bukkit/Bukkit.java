// Stand-in.
package org.bukkit;

import java.util.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
  static PluginManager pluginManager;
  static final Map<NamespacedKey, ShapedRecipe> recipes = new LinkedHashMap<>();

  public static PluginManager getPluginManager() { return pluginManager; }
  public static void addRecipe(ShapedRecipe recipe) { recipes.put(recipe.getKey(), recipe); }
  public static boolean removeRecipe(NamespacedKey key) { return recipes.remove(key) != null; }
  /**
   * Owner is ignored here; Bukkit keeps it as the holder.
   */
  public static Inventory createInventory(Object owner, int size, String title) { return new Inventory(size, title); }
}
