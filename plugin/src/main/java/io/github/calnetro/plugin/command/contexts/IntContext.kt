/*
 * Parses an Int, giving null for text or values outside Int range.
 */
package io.github.calnetro.plugin.command.contexts

object IntContext : OneStringContext<Int?>() {
    override fun resolve(string: String): Int? = string.toIntOrNull()
}
