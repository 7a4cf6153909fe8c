// Stand-in.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.*;

public class Player implements HumanEntity, CommandSender {
  private final String name;
  private final UUID uniqueId = UUID.randomUUID();
  private final PlayerInventory inventory = new PlayerInventory();
  private InventoryView view;

  public Player(String name) { this.name = name; }
  public String getName() { return name; }
  public UUID getUniqueId() { return uniqueId; }
  public PlayerInventory getInventory() { return inventory; }
  /**
   * Null with nothing open; Bukkit returns the player's own inventory view.
   */
  public InventoryView getOpenInventory() { return view; }
  public void openInventory(Inventory inventory) { view = new InventoryView(this, inventory); }
  public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

  public void closeInventory() {
    Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this));
    view = null;
  }
}
