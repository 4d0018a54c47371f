// Stand-in for the Bukkit server API, not to be had here.
package org.bukkit;

public enum ChatColor {
    RED('c'), YELLOW('e'), BOLD('l');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
