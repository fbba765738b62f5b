/*
 * Drives the example from standard input. It loads ExamplePlugin into an in-process Server with
 * one world and one player named Alice. For each line it runs a command, a tab completion, an
 * inventory click, a close or a quit. It then advances the server one tick and prints what Alice
 * newly received, along with the contents of any inventory she has open.
 */
package io.github.calnetro.example

import java.io.File
import java.nio.file.Files
import org.bukkit.Server
import org.bukkit.WorldCreator
import org.bukkit.event.inventory.ClickType

/**
 * Plays the host: starts the stand-in server, loads the example plugin, joins one player and types
 * the lines read from standard input as that player.
 */
fun main(args: Array<String>) {
    val server = Server()
    server.createWorld(WorldCreator("world"))
    // The first argument, when given, is the data folder; otherwise a new temporary directory is
    // used.
    val folder = args.firstOrNull()?.let(::File) ?: Files.createTempDirectory("example").toFile()
    val plugin = server.loadPlugin(ExamplePlugin::class.java, folder)
    val player = server.join("Alice")
    println("Alice joined; the plugin's data folder is ${plugin.dataFolder}")
    println("Type: /command args | tab /command args | click SLOT [CLICKTYPE] | close | quit")
    var read = 0
    for (line in generateSequence(::readLine)) {
        val words = line.trim().split(" ")
        when {
            line.startsWith("/") -> if (!server.dispatchCommand(player, line)) println("unknown command")
            words[0] == "tab" -> println(server.tabComplete(player, line.trimStart().removePrefix("tab").trimStart()))
            words[0] == "click" && player.openInventory != null ->
                player.click(words[1].toInt(), ClickType.valueOf(words.getOrElse(2) { "LEFT" }.uppercase()))
            words[0] == "close" -> player.closeInventory()
            words[0] == "quit" -> player.quit()
            else -> println("not understood: $line")
        }
        server.tick()
        // read counts the messages already printed, so only new ones appear after each line.
        player.received.drop(read).forEach { println(if (it.type == null) "> ${it.text}" else "> [${it.type}] ${it.text}") }
        read = player.received.size
        player.openInventory?.topInventory?.let { inventory ->
            println("open: ${inventory.title}")
            inventory.contents.forEachIndexed { slot, item -> if (item != null) println("  slot $slot: $item") }
        }
        if (words[0] == "quit") break
    }
}
