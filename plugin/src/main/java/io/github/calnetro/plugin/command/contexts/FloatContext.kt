/*
 * Parses one string as a Float, giving null when malformed.
 */
package io.github.calnetro.plugin.command.contexts

object FloatContext : OneStringContext<Float?>() {
    override fun resolve(string: String): Float? = string.toFloatOrNull()
}
