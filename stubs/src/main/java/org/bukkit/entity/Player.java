// Stand-in (stubs/) for the Bukkit API type of this name: a joined player that records what it receives.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerQuitEvent;

public class Player extends HumanEntity implements CommandSender, OfflinePlayer {
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final List<Received> received = new ArrayList<>();
    private final Spigot spigot = new Spigot(received);

    public Player(Server server, String name) {
        super(server);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Spigot spigot() {
        return spigot;
    }

    public List<Received> getReceived() {
        return received;
    }

    // Host side: permissions the player holds.
    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    // The client is always in step with the server here, so there is nothing to resend.
    public void updateInventory() {
    }

    public void kickPlayer(String message) {
        sendMessage(message);
        quit();
    }

    // Host side: the player leaves; PlayerQuitEvent comes first, then the open inventory closes.
    public void quit() {
        server.getPluginManager().callEvent(new PlayerQuitEvent(this));
        closeInventory();
        server.leave(this);
    }

    public static class Spigot extends CommandSender.Spigot {
        public Spigot(List<Received> received) {
            super(received);
        }

        public void sendMessage(ChatMessageType type, BaseComponent... components) {
            received.add(new Received(type, List.of(components)));
        }
    }
}
