// Stand-in.
package org.bukkit;

public enum ChatColor {
  GREEN, RED, YELLOW;

  public String toString() { return "\u00a7" + "ace".charAt(ordinal()); }
}
