// Stand-in for the Bukkit server API, not to be had here.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private Server server;
    private String name;
    private File dataFolder;
    private FileConfiguration config;

    /** Called by the server before onEnable. */
    public final void init(Server server, String name, File dataFolder) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
    }

    public Server getServer() {
        return server;
    }

    public String getName() {
        return name;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration();
            // Unlike Bukkit, no defaults are taken from a config.yml packed with the plug-in; only
            // the data folder's file is read.
            config.load(new File(dataFolder, "config.yml"));
        }
        return config;
    }

    public void saveConfig() {
        getConfig().save(new File(dataFolder, "config.yml"));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
