package io.github.calnetro.plugin

import io.github.calnetro.plugin.chatcomponents.ChatComponentsScope
import net.md_5.bungee.api.ChatMessageType
import org.bukkit.Bukkit
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

/**
 * Sends new [chat component][net.md_5.bungee.api.chat.BaseComponent] to all
 * [audiences][org.bukkit.command.CommandSender] of this server.
 *
 * @param block function with [chat components scope][io.github.calnetro.plugin.chatcomponents.ChatComponentsScope]
 * as receiver, that builds message
 */
inline fun broadcastComponents(block: ChatComponentsScope.() -> Unit): Unit =
    Bukkit.getServer().spigot().broadcast(*chatComponents(block).builder.create())

/**
 * Sends new [chat component][net.md_5.bungee.api.chat.BaseComponent] to command sender.
 *
 * @param block function with [chat components scope][io.github.calnetro.plugin.chatcomponents.ChatComponentsScope]
 * as receiver, that builds message
 */
inline fun CommandSender.replyComponents(block: ChatComponentsScope.() -> Unit) {
    // The message is built before the sender type is checked, so block runs even when nothing ends
    // up being sent.
    chatComponents(block).run {
        // A sender without spigot() is reached only when it is a Player.
        if (this@replyComponents.javaClass.methods.any { it.name == "spigot" })
            this@replyComponents.spigot().sendMessage(*builder.create())
        else
            (this@replyComponents as? Player)?.spigot()?.sendMessage(*builder.create())
    }
}

/**
 * Sends new [chat component][net.md_5.bungee.api.chat.BaseComponent] to command senders.
 *
 * @param block function with [chat components scope][io.github.calnetro.plugin.chatcomponents.ChatComponentsScope]
 * as receiver, that builds message
 */
inline fun Iterable<CommandSender>.replyComponents(block: ChatComponentsScope.() -> Unit) {
    chatComponents(block)
    // Each sender runs block again through the single-sender overload, so any side effects in
    // block repeat once per element.
    forEach { it.replyComponents(block) }
}

/**
 * Sends new [chat component][net.md_5.bungee.api.chat.BaseComponent] to players.
 *
 * @param block function with [chat components scope][io.github.calnetro.plugin.chatcomponents.ChatComponentsScope]
 * as receiver, that builds message
 */
inline fun Iterable<Player>.replyComponents(type: ChatMessageType, block: ChatComponentsScope.() -> Unit) {
    // Built once before iterating: block runs even for an empty collection, and every player gets
    // output from this one scope.
    val scope = chatComponents(block)
    forEach { it.spigot().sendMessage(type, *scope.builder.create()) }
}

/**
 * Sends new [chat component][net.md_5.bungee.api.chat.BaseComponent] to command senders.
 *
 * @param block function with [chat components scope][io.github.calnetro.plugin.chatcomponents.ChatComponentsScope]
 * as receiver, that builds message
 */
inline fun Sequence<CommandSender>.replyComponents(block: ChatComponentsScope.() -> Unit) {
    // forEach is terminal, so a lazy sequence is evaluated here, after block has already run once.
    val scope = chatComponents(block)
    forEach { it.spigot().sendMessage(*scope.builder.create()) }
}

/**
 * Sends new [chat component][net.md_5.bungee.api.chat.BaseComponent] to players.
 *
 * @param block function with [chat components scope][io.github.calnetro.plugin.chatcomponents.ChatComponentsScope]
 * as receiver, that builds message
 */
inline fun Sequence<Player>.replyComponents(type: ChatMessageType, block: ChatComponentsScope.() -> Unit) {
    // As in the Iterable version, one build is shared by every player, each receiving the given
    // message type.
    val scope = chatComponents(block)
    forEach { it.spigot().sendMessage(type, *scope.builder.create()) }
}

/**
 * Sends new [chat component][net.md_5.bungee.api.chat.BaseComponent] to player.
 *
 * @param block function with [chat components scope][io.github.calnetro.plugin.chatcomponents.ChatComponentsScope]
 * as receiver, that builds message
 */
inline fun Player.replyComponents(type: ChatMessageType, block: ChatComponentsScope.() -> Unit): Unit =
    spigot().sendMessage(type, *chatComponents(block).builder.create())

/**
 * Builds new [chat components][net.md_5.bungee.api.chat.BaseComponent].
 *
 * This function should be called in body of [broadcastComponents], [replyComponents] or
 * its `Iterable`, `Sequence` versions in order to build message container.
 *
 * @param block function with [chat components scope][io.github.calnetro.plugin.chatcomponents.ChatComponentsScope]
 * as receiver, that builds message
 * @receiver [chat components scope][io.github.calnetro.plugin.chatcomponents.ChatComponentsScope]
 */
inline fun chatComponents(block: ChatComponentsScope.() -> Unit): ChatComponentsScope =
    ChatComponentsScope().apply(block)
