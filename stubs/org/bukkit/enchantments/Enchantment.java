// Stand-in for the Bukkit server API, not to be had here.
package org.bukkit.enchantments;

public enum Enchantment {
    PROTECTION_FIRE(4), PROTECTION_EXPLOSIONS(4), PROTECTION_FALL(4);

    private final int maxLevel;

    Enchantment(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public int getMaxLevel() {
        return maxLevel;
    }
}
