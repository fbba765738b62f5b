/*
 * Builds a plugin whose settings come from a JSON config holding one greeting, with a three-row
 * menu that is built once, on first use, and one command registered when the plugin is enabled.
 * The greet subcommand reads the greeting, config set replaces it, and menu shows the lazily built
 * GUI to a player. The config must therefore be saved and the GUI runtime set up in onEnable
 * before any of these handlers can run.
 */
package io.github.calnetro.example

import io.github.calnetro.plugin.command
import io.github.calnetro.plugin.gui
import io.github.calnetro.plugin.gui.setupRuntimeForGui
import io.github.calnetro.plugin.gui.showGui
import io.github.calnetro.plugin.handle
import io.github.calnetro.plugin.json.JsonConfigurablePlugin
import io.github.calnetro.plugin.reply.replyAppending
import io.github.calnetro.plugin.replyComponents
import net.md_5.bungee.api.chat.ClickEvent
import net.md_5.bungee.api.chat.HoverEvent
import org.bukkit.ChatColor
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.event.player.PlayerQuitEvent
import org.bukkit.inventory.ItemStack

/**
 * The default here is what a fresh config starts with, since ExampleConfig() is passed to the
 * plugin base.
 */
data class ExampleConfig(val greeting: String = "Hello")

/**
 * Nullable, so an unreadable count parses to null instead of failing, and greet turns a missing or
 * non-numeric count into 1.
 */
data class Times(val times: Int?)

data class Place(val at: Location)

/**
 * The library's example: one command whose subcommands use its jobs, and one event handler.
 */
class ExamplePlugin : JsonConfigurablePlugin<ExampleConfig>(ExampleConfig()) {
    private val menu by lazy {
        gui(3) {
            title = "Example menu"
            1.arrange(2).button(ItemStack(Material.EMERALD)) {
                name = "Click me"
                action { player.sendMessage("You clicked the button") }
            }
            1.arrange(4).linearAnimatedIcon(500, Material.RED_WOOL, Material.GREEN_WOOL, Material.BLUE_WOOL)
            1.arrange(6).button(ItemStack(Material.BARRIER)) {
                name = "Close"
                action { close() }
            }
        }
    }

    override fun onEnable() {
        saveDefaultConfig()
        setupRuntimeForGui()
        handle<PlayerQuitEvent> { println("${it.player.name} left the server") }

        command("example", "ex") {
            description = "Shows what the library does"
            prefix = "example"
            execution {
                "greet".responds { _, args ->
                    val times = args.parseArguments<Times>()?.times ?: 1
                    // With greeting Hello, a sender named Alice and a count of 3, this sends
                    // "Hello, Alice! " three times as one bold gold line, and clicking it runs
                    // /example menu.
                    replyComponents {
                        text {
                            +"${jsonConfig.greeting}, $name! ".repeat(times)
                            bold()
                            color(ChatColor.GOLD)
                            onHover(HoverEvent.Action.SHOW_TEXT) { text { +"Open the menu" } }
                            onClick(ClickEvent.Action.RUN_COMMAND, "/example menu")
                        }
                    }
                }
                "menu".responds { _, _ -> (this as? Player)?.showGui(menu) }
                "config".routes {
                    "get".responds { _, _ -> replyAppending { +"greeting: "; +jsonConfig.greeting } }
                    "set".responds { _, args ->
                        jsonConfig = jsonConfig.copy(greeting = args.joinToString(" "))
                        // jsonConfig is read after the assignment, so the reply echoes the new
                        // value: the remaining words joined by single spaces.
                        replyAppending { +"greeting set to "; +jsonConfig.greeting }
                    }
                }
                "where".responds { _, args ->
                    replyAppending { +(args.parseArguments<Place>()?.at ?: "usage: /example where <world> <x> <y> <z>") }
                }
                default {
                    // alias is the word that was typed, so /ex prints usage: /ex followed by the
                    // list.
                    action = { alias, _ -> sendMessage("usage: /$alias greet [times] | menu | config get|set | where") }
                    tabAction = { _, _, _ -> listOf("greet", "menu", "where") }
                }
            }
        }
    }
}
