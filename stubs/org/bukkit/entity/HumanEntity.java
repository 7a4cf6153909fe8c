// Stand-in.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity {
  UUID getUniqueId();
  PlayerInventory getInventory();
}
