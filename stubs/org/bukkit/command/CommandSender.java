// Stand-in for the Bukkit server API, not to be had here.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/** Prints each thing that reaches the sender as one line naming it, and keeps the line in getReceived. */
public class CommandSender {
    private final String name;
    private final List<String> received = new ArrayList<>();

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return true;
    }

    public void sendMessage(String message) {
        receive("message " + message);
    }

    public List<String> getReceived() {
        return received;
    }

    protected void receive(String what) {
        String line = name + ": " + what;
        System.out.println(line);
        received.add(line);
    }
}
