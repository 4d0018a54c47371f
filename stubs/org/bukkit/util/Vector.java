// Stand-in for the Bukkit server API, not to be had here.
package org.bukkit.util;

public record Vector(double x, double y, double z) {
}
