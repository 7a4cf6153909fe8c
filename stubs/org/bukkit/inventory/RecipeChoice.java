// Stand-in.
package org.bukkit.inventory;

public interface RecipeChoice {
  class ExactChoice implements RecipeChoice {
    private final ItemStack item;

    public ExactChoice(ItemStack item) { this.item = item; }
    public String toString() { return item.getType().name(); }
  }
}
