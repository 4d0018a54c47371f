// Stand-in for the Bukkit server API, not to be had here.
package org.bukkit;

public enum Material {
    AIR, CAVE_AIR, CHAINMAIL_BOOTS, IRON_BOOTS, ELYTRA, PHANTOM_MEMBRANE, NETHER_STAR, FEATHER, FIREWORK_ROCKET,
    FIRE_CHARGE
}
