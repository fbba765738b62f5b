/*
 * Passes one command word through unchanged, so it never gives null.
 */
package io.github.calnetro.plugin.command.contexts

object StringContext : OneStringContext<String?>() {
    override fun resolve(string: String): String? = string
}
