// Stand-in (stubs/) for the Bukkit API type of this name. Every sender records what it receives (host side).
package org.bukkit.command;

import java.util.List;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import org.bukkit.Server;

public interface CommandSender {
    Server getServer();

    String getName();

    Spigot spigot();

    // Host side: what this sender received, in order.
    List<Received> getReceived();

    default void sendMessage(String message) {
        getReceived().add(new Received(null, List.of(new TextComponent(message))));
    }

    // A text message has no type; a component message keeps its components and its type.
    record Received(ChatMessageType type, List<BaseComponent> components) {
        public String getText() {
            return BaseComponent.toPlainText(components.toArray(new BaseComponent[0]));
        }
    }

    class Spigot {
        protected final List<Received> received;

        public Spigot(List<Received> received) {
            this.received = received;
        }

        public void sendMessage(BaseComponent... components) {
            received.add(new Received(ChatMessageType.CHAT, List.of(components)));
        }
    }
}
