// Stand-in.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
  private final ItemStack[] items;
  final String title;

  public Inventory(int size, String title) { this.items = new ItemStack[size]; this.title = title; }

  public int getSize() { return items.length; }
  public ItemStack getItem(int slot) { return items[slot]; }
  public void setItem(int slot, ItemStack item) { items[slot] = item; }

  public void addItem(ItemStack... add) {
    for (ItemStack item : add) {
      int slot = Arrays.asList(items).indexOf(null);
      // Overflow is dropped; Bukkit returns leftovers in a map.
      if (slot >= 0) items[slot] = item;
    }
  }
}
