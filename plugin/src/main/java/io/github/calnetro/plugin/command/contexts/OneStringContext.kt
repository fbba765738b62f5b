package io.github.calnetro.plugin.command.contexts

/**
 * A context that reads one word.
 */
abstract class OneStringContext<T> : CommandContext<T> {
    override val length
        get() = 1

    override fun resolve(vararg strings: String): T = resolve(strings[0])

    abstract fun resolve(string: String): T
}
