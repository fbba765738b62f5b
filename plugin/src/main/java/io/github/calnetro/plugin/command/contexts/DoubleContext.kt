/*
 * Parses one string as a Double, giving null when malformed.
 */
package io.github.calnetro.plugin.command.contexts

object DoubleContext : OneStringContext<Double?>() {
    override fun resolve(string: String): Double? = string.toDoubleOrNull()
}
