/*
 * Parses a Byte, giving null for text or out-of-range values such as "200".
 */
package io.github.calnetro.plugin.command.contexts

object ByteContext : OneStringContext<Byte?>() {
    override fun resolve(string: String): Byte? = string.toByteOrNull()
}
