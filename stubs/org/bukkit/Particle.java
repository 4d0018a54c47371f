// Stand-in for the Bukkit server API, not to be had here.
package org.bukkit;

public enum Particle {
    VILLAGER_ANGRY
}
