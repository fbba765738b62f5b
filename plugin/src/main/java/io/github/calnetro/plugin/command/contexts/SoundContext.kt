/*
 * Reads one word as a Sound constant through enumValueOrNullOf, or null otherwise.
 */
package io.github.calnetro.plugin.command.contexts

import io.github.calnetro.plugin.enumValueOrNullOf
import org.bukkit.Sound

object SoundContext : OneStringContext<Sound?>() {
    override fun resolve(string: String): Sound? = enumValueOrNullOf<Sound>(string)
}
