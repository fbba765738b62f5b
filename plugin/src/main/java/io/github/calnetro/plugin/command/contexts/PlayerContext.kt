/*
 * Reads one command word as a player through findPlayer, or null when not found.
 */
package io.github.calnetro.plugin.command.contexts

import io.github.calnetro.plugin.findPlayer
import org.bukkit.entity.Player

object PlayerContext : OneStringContext<Player?>() {
    override fun resolve(string: String): Player? = findPlayer(string)
}
