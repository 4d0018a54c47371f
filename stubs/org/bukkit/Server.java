// Stand-in for the Bukkit server API, not to be had here.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** Loads the plug-in named by plugin.yml, then runs what the console and the players do, a line each. */
public class Server {
    private final File folder;
    private final World world = new World();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<NamespacedKey, ShapedRecipe> recipes = new LinkedHashMap<>();
    private final CommandSender console = new CommandSender("CONSOLE");
    private Map<String, Object> commands;
    private JavaPlugin plugin;

    /** The plug-in's data folder will be plugins/<name> under the folder. */
    public Server(File folder) {
        this.folder = folder;
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        server.load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                if (!line.isBlank()) {
                    server.run(line.trim());
                }
            } catch (RuntimeException e) {
                System.out.println("error in '" + line + "': " + e.getMessage());
            }
        }
        server.plugin.onDisable();
    }

    @SuppressWarnings("unchecked")
    public void load() {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        String name = (String) description.get("name");
        commands = (Map<String, Object>) description.get("commands");
        try {
            plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        plugin.init(this, name, new File(new File(folder, "plugins"), name));
        plugin.onEnable();
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    boolean addRecipe(ShapedRecipe recipe) {
        return recipes.putIfAbsent(recipe.getKey(), recipe) == null;
    }

    public Player join(String name) {
        Player player = new Player(name, world);
        pluginManager.callEvent(new PlayerLoginEvent(player));
        players.put(name, player);
        return player;
    }

    /** Hands a typed command, "/name args", to the plug-in under the name that plugin.yml declares. */
    public void dispatch(CommandSender sender, String line) {
        // The line must start with a slash, which is dropped here; Bukkit's dispatchCommand takes
        // the command line without it.
        String[] words = line.substring(1).split("\\s+");
        for (String name : commands.keySet()) {
            if (name.equalsIgnoreCase(words[0])) {
                // The result of onCommand is ignored. Bukkit instead sends the command's usage
                // message from plugin.yml when onCommand returns false.
                plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command");
    }

    private void run(String line) {
        String[] words = line.split("\\s+");
        if (line.startsWith("/")) {
            dispatch(console, line);
        } else if (words[0].equals("join")) {
            join(words[1]);
        } else if (words[0].equals("op")) {
            player(words[1]).setOp(true);
        } else if (words.length > 1 && words[1].startsWith("/")) {
            dispatch(player(words[0]), line.substring(line.indexOf('/')));
        } else {
            Player player = player(words[0]);
            switch (words.length > 1 ? words[1] : "") {
                case "sneak" -> {
                    player.setSneaking(!player.isSneaking());
                    System.out.println(words[0] + " sneaking: " + player.isSneaking());
                }
                case "move" -> pluginManager.callEvent(new PlayerMoveEvent(player));
                case "craft" -> craft(player, words[2]);
                case "inv" -> System.out.println(player.getInventory().getBoots() + "; "
                        + player.getInventory().getChestplate());
                default -> throw new IllegalArgumentException("unknown line");
            }
        }
    }

    private Player player(String name) {
        return Objects.requireNonNull(players.get(name), "no player " + name);
    }

    /** Gives the player a copy of a recipe's result and wears it: an elytra on the chest, the rest on the feet. */
    public void craft(Player player, String key) {
        ShapedRecipe recipe = Objects.requireNonNull(recipes.get(new NamespacedKey(plugin, key)), "no recipe " + key);
        ItemStack item = new ItemStack(recipe.getResult().getType());
        item.setItemMeta(recipe.getResult().getItemMeta());
        if (item.getType() == Material.ELYTRA) {
            player.getInventory().setChestplate(item);
        } else {
            player.getInventory().setBoots(item);
        }
        System.out.println(player.getName() + " wears " + item);
    }
}
