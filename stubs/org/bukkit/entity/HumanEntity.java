// Stand-in.
package org.bukkit.entity;

import java.util.UUID;

public interface HumanEntity {
  UUID getUniqueId();
}
