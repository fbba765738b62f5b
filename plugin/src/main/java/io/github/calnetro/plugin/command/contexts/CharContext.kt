/*
 * Resolves only a single-character string; "" and "ab" both give null.
 */
package io.github.calnetro.plugin.command.contexts

object CharContext : OneStringContext<Char?>() {
    override fun resolve(string: String): Char? = if (string.length == 1) string[0] else null
}
