/*
 * Builds a Location from four strings: a name passed to findWorld, then x, y and z.
 */
package io.github.calnetro.plugin.command.contexts

import io.github.calnetro.plugin.findWorld
import org.bukkit.Location

object LocationContext : CommandContext<Location?> {
    override val length
        get() = 4

    override fun resolve(vararg strings: String): Location? {
        val x = strings[1].toDoubleOrNull()
        val y = strings[2].toDoubleOrNull()
        val z = strings[3].toDoubleOrNull()
        // ["w","1","64","-3"] gives (1.0, 64.0, -3.0); one bad coordinate gives null.
        return if (x == null || y == null || z == null) null else Location(findWorld(strings[0]), x, y, z)
    }
}
