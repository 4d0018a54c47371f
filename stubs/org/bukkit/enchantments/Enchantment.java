// Stand-in for the Bukkit server API, not to be had here.
package org.bukkit.enchantments;

public enum Enchantment {
    PROTECTION_FIRE, PROTECTION_EXPLOSIONS, PROTECTION_FALL
}
