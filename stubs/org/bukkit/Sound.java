// Stand-in for the Bukkit server API, not to be had here.
package org.bukkit;

public enum Sound {
    ENTITY_ITEM_BREAK, ENTITY_PHANTOM_FLAP
}
