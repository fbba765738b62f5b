/*
 * Extension that lets any command sender dispatch a command line through its server.
 */
package io.github.calnetro.plugin

import org.bukkit.command.CommandSender

inline fun CommandSender.command(commandLine: String): Boolean = server.dispatchCommand(this, commandLine)
