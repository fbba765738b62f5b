package io.github.calnetro.plugin.command.dsl

import io.github.calnetro.plugin.command.contexts.CommandContext
import io.github.calnetro.plugin.command.contexts.globalContexts
import kotlin.reflect.KClass
import org.bukkit.command.CommandSender

/**
 * A command: its [aliases] (the name first), its description, the command map's fallback [prefix],
 * the [contexts] its arguments are parsed through and its [execution] tree.
 */
@CommandDslMarker
class CommandScope @PublishedApi internal constructor(val aliases: List<String>) {
    var description: String? = null
    var prefix: String = aliases.first()
    var contexts: Map<KClass<out Any>, CommandContext<out Any?>> = globalContexts

    @PublishedApi
    internal var _execution: ExecutionScope? = null
    inline val execution: ExecutionScope? get() = _execution

    private var exceptionHandler: ((Throwable, CommandSender, String, List<String>) -> Unit)? = null

    inline fun execution(block: ExecutionScope.() -> Unit) {
        _execution = ExecutionScope().also { it._command = this }.apply(block)
    }

    fun onException(handler: (exception: Throwable, sender: CommandSender, alias: String, args: List<String>) -> Unit) {
        exceptionHandler = handler
    }

    /**
     * Hands a failed [result] to the handler set by [onException]; with none set, the failure is rethrown.
     */
    fun handleFailure(result: Result<Any?>, sender: CommandSender, alias: String, args: List<String>) {
        val exception = result.exceptionOrNull() ?: return
        exceptionHandler?.invoke(exception, sender, alias, args) ?: throw exception
    }
}
