/*
 * Gives flight thrust to a player who sneaks while wearing boots or a chestplate whose localized
 * name marks them as this plugin's items. On each move event the boots branch and then the
 * chestplate branch run on their own, so wearing both can apply the thrust, particles and sound
 * twice. Sound and particle choices come from the per-name maps in JetLegs, and the durability
 * switches from its static config, so JetLegs.onEnable must have filled those before moves arrive.
 * Boots lose durability by random chance per event, while the chestplate's unbreakable flag is
 * kept in step with the config.
 */
package welnetix.jetlegs;

import java.util.Random;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * One instance is registered by JetLegs.onEnable, so its fields are shared by every player's
 * events.
 */
public class JetEvents implements Listener {
    Random random = new Random();
    /**
     * Holds the boots' damage value between reading it and writing it back within a single event.
     */
    short dur;
    @EventHandler
    private void onLogin(PlayerLoginEvent e) {
        JetLegs.JetSound.put(e.getPlayer().getName(), true);
        JetLegs.JetParticles.put(e.getPlayer().getName(), true);
    }
    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        // getBoots gives null for an empty slot, and only a stack with meta can carry the
        // localized name, so each check guards the next.
        if (e.getPlayer().getInventory().getBoots() != null) {
            if (e.getPlayer().getInventory().getBoots().hasItemMeta()) {
                if(e.getPlayer().getInventory().getBoots().getItemMeta().getLocalizedName().equals("JetBoots")) {
                    Location l = e.getPlayer().getLocation();
                    // l is the point one block below the player, used only for the block-type
                    // lookups.
                    l.setY(e.getPlayer().getLocation().getY() - 1);
                    // Thrust applies only while sneaking and not in creative-style flight.
                    if (e.getPlayer().isSneaking() && !e.getPlayer().isFlying()) {
                        if (!e.getPlayer().getWorld().getBlockAt(l).getType().equals(Material.AIR)) {
                        } else if (!e.getPlayer().getWorld().getBlockAt(l).getType().equals(Material.CAVE_AIR)) {
                        }
                        // getDirection is a unit vector along the view, so each move event sets
                        // the speed to one block per tick toward where the player looks, replacing
                        // the previous velocity.
                        e.getPlayer().setVelocity(e.getPlayer().getLocation().getDirection());
                        // Wear is only added in survival and adventure modes.
                        if (!e.getPlayer().getGameMode().equals(GameMode.CREATIVE) && !e.getPlayer().getGameMode().equals(GameMode.SPECTATOR)) {

                            // nextInt(420) yields 0 to 419, so this passes on about one move event
                            // in 420; the config flag is tested first, so no number is drawn when
                            // wear is off.
                            if (JetLegs.config.getBoolean("JetBoots durability loss") && random.nextInt(420) == 3) {
                                dur = e.getPlayer().getInventory().getBoots().getDurability();
                                dur = (short) (dur + 1);
                                // The damage value counts up: a value of 194 becomes 195 and the
                                // boots are removed with a break sound heard by the wearer, while
                                // 120 simply becomes 121 and is written back.
                                if (dur == 195) {
                                    e.getPlayer().getInventory().setBoots(new ItemStack(Material.AIR));
                                    e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ENTITY_ITEM_BREAK, 1, 0);
                                } else {
                                    e.getPlayer().getInventory().getBoots().setDurability(dur);
                                }
                            }
                        }
                        // Make sure the moving player has a particle setting
                        try {
                            // get returns null for a name with no entry, and unboxing that null
                            // throws; the catch then stores true so the mover has a setting.
                            if (JetLegs.JetParticles.get(e.getPlayer().getName())) {
                            }
                        } catch (Exception exception) {
                            JetLegs.JetParticles.put(e.getPlayer().getName(), true);
                        }
                        // Each online player in the mover's world with particles on is sent ten
                        // particles at the mover's position, visible to that player only, so
                        // someone who turned particles off sees none.
                        for (Player p : JetLegs.server.getOnlinePlayers()) {
                            if (JetLegs.JetParticles.get(p.getName()) && p.getWorld().equals(e.getPlayer().getWorld())) {
                                p.spawnParticle(Particle.VILLAGER_ANGRY, e.getPlayer().getLocation(), 10);
                            }
                        }
                        // Make sure the moving player has a sound setting
                        try {
                            if (JetLegs.JetSound.get(e.getPlayer().getName())) {
                            }
                        } catch (Exception exception) {
                            JetLegs.JetSound.put(e.getPlayer().getName(), true);
                        }
                        // Sound uses the same filter: each player in the same world with sound on
                        // hears the flap at the mover's position.
                        for (Player p : JetLegs.server.getOnlinePlayers()) {
                            if (JetLegs.JetSound.get(p.getName()) && p.getWorld().equals(e.getPlayer().getWorld())) {
                                p.playSound(e.getPlayer().getLocation(), Sound.ENTITY_PHANTOM_FLAP, 1, 10);
                            }
                        }
                    }
                }
            }
        }
        // Runs whether or not the boots branch fired.
        if(e.getPlayer().getInventory().getChestplate() != null) {
            if (e.getPlayer().getInventory().getChestplate().hasItemMeta()) {
                if (e.getPlayer().getInventory().getChestplate().getItemMeta().getLocalizedName().equals("JetWings")) {
                    // Each move event re-syncs the unbreakable flag with the config, clearing it
                    // when wear is on and setting it when off, so a config change takes hold the
                    // next time the wearer moves.
                    if (JetLegs.config.getBoolean("JetWings durability loss")) {
                        if (e.getPlayer().getInventory().getChestplate().getItemMeta().isUnbreakable()) {
                            // getItemMeta hands back a copy, so the edited meta has to be written
                            // back with setItemMeta to reach the stack.
                            ItemMeta meta = e.getPlayer().getInventory().getChestplate().getItemMeta();
                            meta.setUnbreakable(false);
                            e.getPlayer().getInventory().getChestplate().setItemMeta(meta);
                        }
                    } else {
                        if (!e.getPlayer().getInventory().getChestplate().getItemMeta().isUnbreakable()) {
                            ItemMeta meta = e.getPlayer().getInventory().getChestplate().getItemMeta();
                            meta.setUnbreakable(true);
                            e.getPlayer().getInventory().getChestplate().setItemMeta(meta);
                        }
                    }
                    Location l = e.getPlayer().getLocation();
                    l.setY(e.getPlayer().getLocation().getY() - 1);
                    // Thrust also needs a damage value under 431: 430 still lifts, 431 does not;
                    // this branch adds no damage itself.
                    if (e.getPlayer().isSneaking() && !e.getPlayer().isFlying() && e.getPlayer().getInventory().getChestplate().getDurability() < 431) {
                        if (!e.getPlayer().getWorld().getBlockAt(l).getType().equals(Material.AIR)) {
                        } else if (!e.getPlayer().getWorld().getBlockAt(l).getType().equals(Material.CAVE_AIR)) {
                        }
                        e.getPlayer().setVelocity(e.getPlayer().getLocation().getDirection());
                        if (!e.getPlayer().getGameMode().equals(GameMode.CREATIVE) && !e.getPlayer().getGameMode().equals(GameMode.SPECTATOR)) {

                        }
                        // Same missing-entry guard as in the boots branch.
                        try {
                            if (JetLegs.JetParticles.get(e.getPlayer().getName())) {
                            }
                        } catch (Exception exception) {
                            JetLegs.JetParticles.put(e.getPlayer().getName(), true);
                        }
                        for (Player p : JetLegs.server.getOnlinePlayers()) {
                            if (JetLegs.JetParticles.get(p.getName()) && p.getWorld().equals(e.getPlayer().getWorld())) {
                                p.spawnParticle(Particle.VILLAGER_ANGRY, e.getPlayer().getLocation(), 10);
                            }
                        }
                        try {
                            if (JetLegs.JetSound.get(e.getPlayer().getName())) {
                            }
                        } catch (Exception exception) {
                            JetLegs.JetSound.put(e.getPlayer().getName(), true);
                        }
                        for (Player p : JetLegs.server.getOnlinePlayers()) {
                            if (JetLegs.JetSound.get(p.getName()) && p.getWorld().equals(e.getPlayer().getWorld())) {
                                p.playSound(e.getPlayer().getLocation(), Sound.ENTITY_PHANTOM_FLAP, 1, 10);
                            }
                        }
                    }
                }
            }
        }
    }
}
