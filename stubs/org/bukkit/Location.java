// Stand-in for the Bukkit server API, not to be had here.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
    private double y;
    private final float yaw;
    private final float pitch;

    public Location(double y, float yaw, float pitch) {
        this.y = y;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    /** The unit vector of where yaw and pitch, in degrees, look. */
    public Vector getDirection() {
        double yawRadians = Math.toRadians(yaw);
        double pitchRadians = Math.toRadians(pitch);
        return new Vector(-Math.sin(yawRadians) * Math.cos(pitchRadians), -Math.sin(pitchRadians),
                Math.cos(yawRadians) * Math.cos(pitchRadians));
    }
}
