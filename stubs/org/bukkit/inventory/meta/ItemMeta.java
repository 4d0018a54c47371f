// Stand-in for the Bukkit server API, not to be had here.
package org.bukkit.inventory.meta;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta implements Cloneable {
    private String localizedName;
    private String displayName;
    private Map<Enchantment, Integer> enchants = new EnumMap<>(Enchantment.class);
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private boolean unbreakable;

    public String getLocalizedName() {
        return localizedName;
    }

    public void setLocalizedName(String name) {
        localizedName = name;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        // Always returns true and stores any level. Bukkit checks the level limit unless told to
        // ignore it, and returns whether the meta changed.
        enchants.put(enchantment, level);
        return true;
    }

    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(Set.of(itemFlags));
    }

    public boolean isUnbreakable() {
        return unbreakable;
    }

    public void setUnbreakable(boolean unbreakable) {
        this.unbreakable = unbreakable;
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.enchants = new EnumMap<>(enchants);
            copy.flags = EnumSet.copyOf(flags);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return displayName + " " + enchants + " " + flags + (unbreakable ? " unbreakable" : "");
    }
}
