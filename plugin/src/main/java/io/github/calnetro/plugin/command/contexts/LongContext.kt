/*
 * Parses a Long, giving null for text or overflowing values.
 */
package io.github.calnetro.plugin.command.contexts

object LongContext : OneStringContext<Long?>() {
    override fun resolve(string: String): Long? = string.toLongOrNull()
}
