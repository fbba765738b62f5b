// Stand-in (stubs/) for the Bukkit API type of this name: a sender that is not a player.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Server;

public class ConsoleCommandSender implements CommandSender {
    private final Server server;
    private final List<Received> received = new ArrayList<>();
    private final Spigot spigot = new Spigot(received);

    public ConsoleCommandSender(Server server) {
        this.server = server;
    }

    public Server getServer() {
        return server;
    }

    public String getName() {
        return "CONSOLE";
    }

    public Spigot spigot() {
        return spigot;
    }

    public List<Received> getReceived() {
        return received;
    }
}
