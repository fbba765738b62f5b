/*
 * Reads one word as a plugin command via findPluginCommand, or null when there is no match.
 */
package io.github.calnetro.plugin.command.contexts

import io.github.calnetro.plugin.findPluginCommand
import org.bukkit.command.PluginCommand

object PluginCommandContext : OneStringContext<PluginCommand?>() {
    override fun resolve(string: String): PluginCommand? = findPluginCommand(string)
}
