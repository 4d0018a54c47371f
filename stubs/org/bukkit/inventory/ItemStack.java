// Stand-in for the Bukkit server API, not to be had here.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private ItemMeta meta;
    private short damage;

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    /** A copy of the item's meta, an empty one where it has none. */
    public ItemMeta getItemMeta() {
        return meta == null ? new ItemMeta() : meta.clone();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
    }

    /** The damage taken. */
    public short getDurability() {
        return damage;
    }

    public void setDurability(short damage) {
        this.damage = damage;
    }

    @Override
    public String toString() {
        return type + (meta == null ? "" : " " + meta) + " damage " + damage;
    }
}
