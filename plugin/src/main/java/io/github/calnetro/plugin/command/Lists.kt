/*
 * Splits a flat argument list among contexts in order, each taking its own `length` slice.
 */
package io.github.calnetro.plugin.command

import io.github.calnetro.plugin.command.contexts.CommandContext

@PublishedApi
internal fun List<String>.parseArguments(vararg contexts: CommandContext<out Any>): List<Any?> {
    var parsed = 0

    return contexts.map { context ->
        val newParsed = parsed + context.length
        val arg = subList(parsed, newParsed).toTypedArray().run(context::resolve)
        parsed = newParsed
        arg
    }
}
