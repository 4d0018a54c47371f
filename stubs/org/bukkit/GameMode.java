// Stand-in for the Bukkit server API, not to be had here.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE, SPECTATOR
}
