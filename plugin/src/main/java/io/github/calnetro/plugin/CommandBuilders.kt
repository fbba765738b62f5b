package io.github.calnetro.plugin

import io.github.calnetro.plugin.command.ManagedCommand
import io.github.calnetro.plugin.command.dsl.CommandScope
import org.bukkit.command.Command

/**
 * Builds a command and registers it in the server's command map.
 *
 * @param aliases the command's name, then its aliases
 * @param block function with [CommandScope] as receiver, that builds the command
 */
inline fun command(vararg aliases: String, block: CommandScope.() -> Unit): Command =
    ManagedCommand(CommandScope(aliases.asList()).apply(block))
