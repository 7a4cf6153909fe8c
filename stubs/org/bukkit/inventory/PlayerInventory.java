// Stand-in.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
  public PlayerInventory() { super(36, "Inventory"); }

  /**
   * Slot 0 here; Bukkit uses the selected hotbar slot.
   */
  public ItemStack getItemInMainHand() { return getItem(0); }
  public void setItemInMainHand(ItemStack item) { setItem(0, item); }
}
