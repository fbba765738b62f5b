/*
 * Accepts only exact lowercase "true" or "false", so "True" or "yes" resolves to null.
 */
package io.github.calnetro.plugin.command.contexts

object BooleanContext : OneStringContext<Boolean?>() {
    override fun resolve(string: String): Boolean? = when (string) {
        "true" -> true
        "false" -> false
        else -> null
    }
}
