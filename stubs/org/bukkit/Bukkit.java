// Stand-in for the Bukkit server API, not to be had here.
package org.bukkit;

import org.bukkit.inventory.ShapedRecipe;

public final class Bukkit {
    static Server server;

    private Bukkit() {
    }

    public static boolean addRecipe(ShapedRecipe recipe) {
        return server.addRecipe(recipe);
    }
}
