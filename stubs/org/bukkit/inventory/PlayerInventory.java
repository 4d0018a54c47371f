// Stand-in for the Bukkit server API, not to be had here.
package org.bukkit.inventory;

/** Hands out the worn stacks themselves. */
public class PlayerInventory {
    private ItemStack boots;
    private ItemStack chestplate;

    public ItemStack getBoots() {
        return boots;
    }

    public void setBoots(ItemStack boots) {
        this.boots = boots;
    }

    public ItemStack getChestplate() {
        return chestplate;
    }

    public void setChestplate(ItemStack chestplate) {
        this.chestplate = chestplate;
    }
}
