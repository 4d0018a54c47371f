// Stand-in for the Bukkit server API, not to be had here.
package org.bukkit;

import org.bukkit.block.Block;

/** A world of air. */
public class World {
    public Block getBlockAt(Location location) {
        return new Block(Material.AIR);
    }
}
