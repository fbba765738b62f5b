package io.github.calnetro.plugin.reply

/**
 * [Receiver](https://kotlinlang.org/docs/reference/scope-functions.html#receiver) to [appending] and [replyAppending].
 * @property appendable is receiver for all [Appendable]'s and this class function calls.
 */
class AppendScope<out T : Appendable>(val appendable: T) : Appendable by appendable {
    /**
     * Shortcut for [Appendable.append], appending the string representation of the receiver.
     */
    operator fun Any?.unaryPlus(): Unit = run { appendable.append(this.toString()) }
}
