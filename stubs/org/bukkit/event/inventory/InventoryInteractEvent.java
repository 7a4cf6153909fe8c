// Stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.*;

public class InventoryInteractEvent {
  private final InventoryView view;
  private boolean cancelled;

  public InventoryInteractEvent(InventoryView view) { this.view = view; }
  public HumanEntity getWhoClicked() { return view.getPlayer(); }
  public InventoryView getView() { return view; }
  public Inventory getInventory() { return view.getTopInventory(); }
  public boolean isCancelled() { return cancelled; }
  public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
