/*
 * Plugin entry point that sets up the shared state JetEvents reads, defines the two jet items with
 * crafting recipes, and handles the toggle and item commands. onEnable registers the listener,
 * writes config defaults, publishes the config and server through static fields, seeds sound and
 * particle settings for players already online, then registers both recipes and unlocks them for
 * those players. onCommand keeps the per-name maps filled and sets a sender's entry on 'on' or
 * 'off'. Items are recognised later only by their localized names, which both recipe outputs and
 * the JetLegs command set.
 */
package welnetix.jetlegs;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public final class JetLegs extends JavaPlugin {
    /**
     * Per-player-name switches for hearing the flap sound and seeing the particles; true means on,
     * and entries are added on enable, on login and on any command.
     */
    public static Map<String, Boolean> JetSound = new HashMap<>();
    public static Map<String, Boolean> JetParticles = new HashMap<>();
    /**
     * Static so JetEvents can read the durability switches without a plugin reference.
     */
    public static FileConfiguration config;
    /**
     * Recipe keys kept so commands can check and unlock the recipes.
     */
    NamespacedKey key;
    NamespacedKey wkey;
    /**
     * Static so JetEvents can list online players.
     */
    public static Server server;
    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(new JetEvents(), this);
        config = getConfig();
        config.addDefault("JetBoots durability loss", true);
        config.addDefault("JetWings durability loss", true);
        // copyDefaults adds any missing keys to the loaded config and saveConfig writes them out,
        // so both switches appear in the file, set to true, on first run.
        config.options().copyDefaults(true);
        saveConfig();
        server = getServer();
        // Players already online when the plugin enables get no login event, so their settings are
        // seeded here.
        for (Player p : getServer().getOnlinePlayers()) {
            JetSound.put(p.getName(), true);
            JetParticles.put(p.getName(),true);
        }
        ItemStack JetBoots = new ItemStack(Material.CHAINMAIL_BOOTS);
            ItemMeta meta = JetBoots.getItemMeta();
            // The localized name, not the display name, is what JetEvents matches.
            meta.setLocalizedName("JetBoots");
            meta.setDisplayName("JetBoots");
            // The true argument lets these levels go past the normal enchantment caps;
            // HIDE_ENCHANTS keeps them off the tooltip.
            meta.addEnchant(Enchantment.PROTECTION_FIRE, 69, true);
            meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 42, true);
            meta.addEnchant(Enchantment.PROTECTION_FALL, 21,true);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            JetBoots.setItemMeta(meta);
        key = new NamespacedKey(this, "jet_boots");
        ShapedRecipe recipe = new ShapedRecipe(key, JetBoots);
        // Letters map to the ingredients below: membrane, nether star, membrane on top; feather,
        // iron boots, feather in the middle; rocket, fire charge, rocket at the bottom.
        recipe.shape("pNp", "FBF", "fCf");
        recipe.setIngredient('p', Material.PHANTOM_MEMBRANE);
        recipe.setIngredient('N', Material.NETHER_STAR);
        recipe.setIngredient('F', Material.FEATHER);
        recipe.setIngredient('B', Material.IRON_BOOTS);
        recipe.setIngredient('f', Material.FIREWORK_ROCKET);
        recipe.setIngredient('C', Material.FIRE_CHARGE);
        ItemStack JetWings = new ItemStack(Material.ELYTRA);
        ItemMeta wmeta = JetBoots.getItemMeta();
        wmeta.setLocalizedName("JetWings");
        wmeta.setDisplayName("JetWings");
        wmeta.addEnchant(Enchantment.PROTECTION_FIRE, 69, true);
        wmeta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 42, true);
        wmeta.addEnchant(Enchantment.PROTECTION_FALL, 21, true);
        wmeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        JetWings.setItemMeta(wmeta);
        wkey = new NamespacedKey(this, "jet_wings");
        ShapedRecipe wrecipe = new ShapedRecipe(wkey, JetWings);
        // Same layout as the boots recipe with an elytra in the centre.
        wrecipe.shape("pNp", "FEF", "fCf");
        wrecipe.setIngredient('p', Material.PHANTOM_MEMBRANE);
        wrecipe.setIngredient('N', Material.NETHER_STAR);
        wrecipe.setIngredient('F', Material.FEATHER);
        wrecipe.setIngredient('E', Material.ELYTRA);
        wrecipe.setIngredient('f', Material.FIREWORK_ROCKET);
        wrecipe.setIngredient('C', Material.FIRE_CHARGE);
        Bukkit.addRecipe(recipe);
        Bukkit.addRecipe(wrecipe);
        // Unlocks both recipes for players online now; others can unlock them with GetJetRecipe.
        for (Player p : getServer().getOnlinePlayers()) {
            p.discoverRecipe(key);
            p.discoverRecipe(wkey);
        }
    }

    @Override
    public void onDisable() {

    }

    /**
     * Handles all four commands in one method by checking the command name; the branches are
     * independent and returning true keeps Bukkit from printing the usage text.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Runs for every command and sender, console included, so the sender's name has a sound
        // entry before any toggle.
        if(JetSound.get(sender.getName()) == null) {
            JetSound.put(sender.getName(), true);
        }
        if (command.getName().equals("JetSound")) {
            // Only the first argument counts; anything other than on or off in any case, or no
            // argument, gets the usage message and leaves the setting unchanged.
            if (args.length > 0) {
                if (args[0].equalsIgnoreCase("on")) {
                    JetSound.put(sender.getName(), true);
                } else if (args[0].equalsIgnoreCase("off")) {
                    JetSound.put(sender.getName(), false);
                } else {
                    sender.sendMessage(ChatColor.RED + "You need to provide " + ChatColor.YELLOW + "'on'" + ChatColor.RED + " / " + ChatColor.YELLOW + "'off'" + ChatColor.RED + " for this command to work...");
                }
            } else {
                sender.sendMessage(ChatColor.RED + "You need to provide " + ChatColor.YELLOW + "'on'" + ChatColor.RED + " / " + ChatColor.YELLOW + "'off'" + ChatColor.RED + " for this command to work...");
            }
        }
        if(JetParticles.get(sender.getName()) == null) {
            JetParticles.put(sender.getName(), true);
        }
        if (command.getName().equals("JetParticles")) {
            if (args.length > 0) {
                if (args[0].equalsIgnoreCase("on")) {
                    JetParticles.put(sender.getName(), true);
                } else if (args[0].equalsIgnoreCase("off")) {
                    JetParticles.put(sender.getName(), false);
                } else {
                    sender.sendMessage(ChatColor.RED + "You need to provide " + ChatColor.YELLOW + "'on'" + ChatColor.RED + " / " + ChatColor.YELLOW + "'off'" + ChatColor.RED + " for this command to work...");
                }
            } else {
                sender.sendMessage(ChatColor.RED + "You need to provide " + ChatColor.YELLOW + "'on'" + ChatColor.RED + " / " + ChatColor.YELLOW + "'off'" + ChatColor.RED + " for this command to work...");
            }
        }
        // The recipe and item commands need a player sender.
        if(sender instanceof Player) {
            if(command.getName().equals("GetJetRecipe")) {
                // If either recipe is unknown both are discovered; the message is skipped only
                // when both are already known.
                if (((Player)sender).hasDiscoveredRecipe(key) && ((Player)sender).hasDiscoveredRecipe(wkey)) {
                    sender.sendMessage("Already Known");
                } else {
                    ((Player) sender).discoverRecipe(key);
                    ((Player) sender).discoverRecipe(wkey);
                    sender.sendMessage("Got recipe");
                }
            }
            if(command.getName().equals("JetLegs")) {
                // Needs jetlegs.use; the boots given carry the same localized name and
                // enchantments as the crafted ones but leave the enchantments visible, and replace
                // whatever boots the player wore.
                if(sender.hasPermission("jetlegs.use")){
                    ItemStack JetBoots = new ItemStack(Material.CHAINMAIL_BOOTS);
                    ItemMeta meta = JetBoots.getItemMeta();
                    meta.setLocalizedName("JetBoots");
                    meta.setDisplayName("JetBoots");
                    meta.addEnchant(Enchantment.PROTECTION_FIRE, 69, true);
                    meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 42, true);
                    meta.addEnchant(Enchantment.PROTECTION_FALL, 21,true);
                    JetBoots.setItemMeta(meta);
                    ((Player) sender).getInventory().setBoots(JetBoots);
                    ((Player)sender).sendTitle(ChatColor.BOLD + "JET LEGS" ,ChatColor.YELLOW + "Sneak to fly!" , 21, 42, 21);
                } else {
                    sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
                }
            }
        }
        return true;
    }

}
