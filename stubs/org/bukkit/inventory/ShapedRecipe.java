// Stand-in for the Bukkit server API, not to be had here.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

/** With no crafting grid, the shape and ingredients are not kept. */
public class ShapedRecipe {
    private final NamespacedKey key;
    private final ItemStack result;

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result;
    }

    public ShapedRecipe shape(String... rows) {
        return this;
    }

    public ShapedRecipe setIngredient(char letter, Material ingredient) {
        return this;
    }

    public NamespacedKey getKey() {
        return key;
    }

    public ItemStack getResult() {
        return result;
    }
}
