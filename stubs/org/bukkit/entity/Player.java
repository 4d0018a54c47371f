// Stand-in for the Bukkit server API, not to be had here.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player extends CommandSender {
    private final World world;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Set<NamespacedKey> discovered = new HashSet<>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean op;
    private boolean sneaking;
    private boolean flying;

    public Player(String name, World world) {
        super(name);
        this.world = world;
    }

    public World getWorld() {
        return world;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /** With no physics, the player stands still, looking ahead. */
    public Location getLocation() {
        // Always y 64 with yaw and pitch 0, and setVelocity never changes it, whereas Bukkit
        // reports the player's real position.
        return new Location(64, 0, 0);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public boolean hasDiscoveredRecipe(NamespacedKey key) {
        return discovered.contains(key);
    }

    public boolean discoverRecipe(NamespacedKey key) {
        receive("discovered " + key);
        return discovered.add(key);
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        receive("title " + title + " / " + subtitle);
    }

    /**
     * Only the sound is recorded; location, volume and pitch are ignored.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        receive("sound " + sound);
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        receive("particle " + particle + " x" + count);
    }

    public void setVelocity(Vector velocity) {
        receive("velocity " + velocity);
    }
}
