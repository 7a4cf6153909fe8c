// Stand-in.
package org.bukkit;

public enum Material {
  AIR, GRAY_STAINED_GLASS_PANE, EMERALD_BLOCK, BARRIER, DIAMOND, STICK
}
