/*
 * Reads one command word as an offline player, or null when findOfflinePlayer finds none.
 */
package io.github.calnetro.plugin.command.contexts

import io.github.calnetro.plugin.findOfflinePlayer
import org.bukkit.OfflinePlayer

object OfflinePlayerContext : OneStringContext<OfflinePlayer?>() {
    override fun resolve(string: String): OfflinePlayer? = findOfflinePlayer(string)
}
