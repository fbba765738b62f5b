package io.github.calnetro.plugin

import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

/**
 * Sends message to each [CommandSender] that presented in collection.
 * @param message message to send to each subscriber
 */
fun Sequence<CommandSender>.broadcast(message: String): Unit = forEach {
    // Sending forces the lazy sequence, so nothing is sent if it is empty.
    it.sendMessage(message)
}

/**
 * Kicks each [Player] that presented in collection.
 * @param message reason to display on kick screen
 * @see Player.kickPlayer
 */
fun Sequence<Player>.kickEveryone(message: String): Unit = forEach {
    // An exception from one kick stops the remaining players from being kicked.
    it.kickPlayer(message)
}
