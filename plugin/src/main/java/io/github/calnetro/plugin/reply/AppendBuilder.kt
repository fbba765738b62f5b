package io.github.calnetro.plugin.reply

import org.bukkit.command.CommandSender

/**
 * Creates a [StringBuilder] and applies [block] to it.
 */
inline fun appending(
    initial: StringBuilder = StringBuilder(),
    block: AppendScope<StringBuilder>.() -> Unit
): String {
    val scope = AppendScope(initial)
    block(scope)
    // Any text initial already held is kept in the result, e.g. "a" plus appended "b" gives "ab".
    return scope.appendable.toString()
}

/**
 * Applies [block] to [initial].
 * @return result of call to [initial]'s [Any.toString].
 */
inline fun <T : Appendable> appending(
    initial: T,
    block: AppendScope<T>.() -> Unit
): String {
    val scope = AppendScope(initial)
    block(scope)
    return scope.appendable.toString()
}

/**
 * Creates a [StringBuilder] and applies [block] to it. Sends result to sender.
 * @receiver is the entity receiver.
 */
inline fun CommandSender.replyAppending(
    builder: StringBuilder = StringBuilder(),
    block: AppendScope<StringBuilder>.() -> Unit
): Unit = replyAppending<StringBuilder>(builder, block)

/**
 * Applies [block] to [builder]. Sends result to sender.
 * @receiver is the entity receiver.
 */
inline fun <T : Appendable> CommandSender.replyAppending(
    builder: T,
    block: AppendScope<T>.() -> Unit
) {
    val scope = AppendScope(builder)
    block(scope)
    // The whole text goes out as one message, only after block returns; if block throws, nothing
    // is sent.
    sendMessage(scope.appendable.toString())
}
