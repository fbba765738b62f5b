/*
 * Reads one word as a Short; out-of-range or non-numeric words give null.
 */
package io.github.calnetro.plugin.command.contexts

object ShortContext : OneStringContext<Short?>() {
    override fun resolve(string: String): Short? = string.toShortOrNull()
}
