// Stand-in.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {
  private final NamespacedKey key;
  private final ItemStack result;
  private final Map<Character, RecipeChoice> choices = new LinkedHashMap<>();
  private String[] shape;

  public ShapedRecipe(NamespacedKey key, ItemStack result) { this.key = key; this.result = result; }

  public void shape(String... shape) { this.shape = shape; }
  /**
   * No check that the char is in the shape, unlike Bukkit.
   */
  public void setIngredient(char key, RecipeChoice choice) { choices.put(key, choice); }
  public NamespacedKey getKey() { return key; }

  public String toString() { return key + " [" + String.join("][", shape) + "] " + choices + " -> " + result.getType(); }
}
