// Stand-in for the Bukkit server API, not to be had here.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS
}
