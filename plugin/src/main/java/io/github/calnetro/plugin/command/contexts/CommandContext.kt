package io.github.calnetro.plugin.command.contexts

/**
 * Turns [length] words of a command into a value, or null when they don't parse.
 */
interface CommandContext<T> {
    val length: Int

    fun resolve(vararg strings: String): T
}
