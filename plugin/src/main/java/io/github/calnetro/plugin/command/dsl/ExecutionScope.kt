/*
 * Holds one node of a command tree: alias sets map to child nodes, response actions and
 * tab-completion actions, with an optional default subcommand as the fallback. The DSL extensions
 * on String and Set<String> fill these maps while the command is built. Later, execute and
 * tabComplete walk the tree, using up the first argument at each level. Execution runs the
 * execution handler first, which can cancel the call, then tries children, then actions, then the
 * default. parseArguments turns the remaining strings into a data class using the command's
 * contexts, or the global ones when no command is set.
 */
package io.github.calnetro.plugin.command.dsl

import io.github.calnetro.plugin.command.contexts.globalContexts
import io.github.calnetro.plugin.command.linearizeToHashSet
import io.github.calnetro.plugin.command.mapToTypes
import org.bukkit.Location
import org.bukkit.command.CommandSender
import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import kotlin.reflect.KVisibility
import kotlin.reflect.full.primaryConstructor

@CommandDslMarker
class ExecutionScope @PublishedApi internal constructor() {
    /**
     * Lookups scan entries and test each key with contains. If an alias appears in several keys,
     * the first match in insertion order wins.
     */
    val actions = mutableMapOf<Set<String>, (CommandSender.(String, List<String>) -> Unit)>()

    @PublishedApi
    internal var _command: CommandScope? = null
    inline val command: CommandScope? get() = _command

    /**
     * Handler invoked before the command is dispatched; it can cancel the call
     */
    inline val executionHandler: ((CommandCallScope, CommandSender, String, List<String>) -> Unit)?
        get() = _executionHandler

    @PublishedApi
    internal var _executionHandler: ((CommandCallScope, CommandSender, String, List<String>) -> Unit)? = null

    /**
     * Only one handler is kept per scope, so a later call replaces the earlier one.
     */
    fun onCommandExecution(handler: (callScope: CommandCallScope, sender: CommandSender, alias: String, args: List<String>) -> Unit) {
        this._executionHandler = handler
    }

    val tabActions = mutableMapOf<Set<String>, (CommandSender.(String, Location?, List<String>) -> List<String>)>()
    val children = mutableMapOf<Set<String>, ExecutionScope>()

    @PublishedApi
    internal var _default: SubcommandScope? = null
    inline val default: SubcommandScope? get() = _default

    @Deprecated("Help API will be reworked completely or removed")
    val descriptions = mutableMapOf<Set<String>, String>()

    /**
     * Keys start with node dashes followed by the alias set's toString, so at node 1 with aliases
     * {a}, the description for "x" is keyed "- [a] x". Children recurse with their own key and
     * node + 1. Keys that repeat overwrite earlier entries through putAll.
     */
    internal fun allDescriptions(aliases: Set<String>, node: Int): Map<String, String> {
        val descriptionsTree = mutableMapOf<String, String>()

        _default?.description?.let {
            descriptionsTree["${"-".repeat(node)} $aliases "] = it
        }

        for (e in children) descriptionsTree.putAll(e.value.allDescriptions(e.key, node + 1))

        for ((k, v) in descriptions) descriptionsTree.putAll(k.associate {
            "${"-".repeat(node)} $aliases $it" to v
        })

        return descriptionsTree
    }

    /**
     * Responds to a command
     */
    internal fun execute(sender: CommandSender, alias: String, args: List<String>) {
        // A fresh scope is made for each call, so a cancellation never carries over to the next
        // dispatch.
        val callScope = CommandCallScope()
        _executionHandler?.let { it(callScope, sender, alias, args) }

        if (callScope.isCancelled) {
            return
        }
        // Children are tried before actions, so an alias that is both routed and responded to goes
        // to the child. Empty args give a null first element, which matches no key, so the call
        // falls through to the default.
        for ((keys, value) in children) {
            if (keys.contains(args.firstOrNull())) {
                value.execute(sender, args.first(), args.drop(1))
                return
            }
        }

        for ((keys, value) in actions) {
            if (keys.contains(args.firstOrNull())) {
                value.invoke(sender, args.first(), args.drop(1))
                return
            }
        }

        // Unlike children and actions, the default gets the original alias and the full args,
        // because nothing was used up at this level.
        _default?.action?.invoke(sender, alias, args)
    }

    /**
     * Returns tab match proposals
     */
    internal fun tabComplete(
        sender: CommandSender,
        alias: String,
        location: Location?,
        args: List<String>
    ): List<String> {
        // The same routing order as execute applies here: children first, then tabActions.
        val restArgs = args.drop(1)

        for ((keys, value) in children)
            if (keys.contains(args.firstOrNull()))
                return value.tabComplete(sender, args.first(), location, restArgs)

        for ((keys, value) in tabActions)
            if (keys.contains(args.firstOrNull()))
                return value.invoke(sender, args.first(), location, restArgs)

        // No key matched the first argument exactly, so every child alias and tab alias is
        // offered, plus the default's suggestions. The list is then filtered by prefix. For
        // example, with children {"add"} and {"all"} and args ["a"], both are returned. Aliases
        // that only have a responds action are not offered.
        val proposals = HashSet<String>()
        proposals.addAll(children.keys.linearizeToHashSet())
        proposals.addAll(tabActions.keys.linearizeToHashSet())
        proposals.addAll(_default?.tabAction?.let { it(sender, alias, location, args) }.orEmpty())

        val first = args.firstOrNull()

        return proposals.filter { first == null || it.startsWith(first) }
    }

    inline fun default(block: SubcommandScope.() -> Unit) {
        _default = SubcommandScope().apply(block)
    }

    inline fun Set<String>.routes(block: ExecutionScope.() -> Unit) {
        // _command is set before the block runs, so routes nested inside it get this command too.
        val scope = ExecutionScope().also { it._command = command }.apply(block)
        // An equal alias set replaces the child registered earlier.
        children[this] = scope
    }

    @Deprecated("Help API will be reworked completely or removed")
    fun Set<String>.describes(description: String) {
        descriptions[this] = description
    }

    fun Set<String>.responds(block: CommandSender.(String, List<String>) -> Unit) {
        actions[this] = block
    }

    fun Set<String>.respondsTab(block: CommandSender.(String, Location?, List<String>) -> List<String>) {
        tabActions[this] = block
    }

    fun String.routes(block: ExecutionScope.() -> Unit) {
        setOf(this).routes(block)
    }

    fun String.subcommand(block: SubcommandScope.() -> Unit): SubcommandScope =
        setOf(this).subcommand(block)

    /**
     * The action, tab action and description are copied into the maps under the same key here. A
     * null part registers nothing.
     */
    inline fun Set<String>.subcommand(block: SubcommandScope.() -> Unit): SubcommandScope {
        val scope = SubcommandScope().apply(block)
        scope.action?.let { responds(it) }
        scope.tabAction?.let { respondsTab(it) }
        scope.description?.let { describes(it) }
        return scope
    }

    @Deprecated("Help API will be reworked completely or removed")
    fun String.describes(description: String) {
        setOf(this).describes(description)
    }

    fun String.responds(block: CommandSender.(String, List<String>) -> Unit) {
        setOf(this).responds(block)
    }

    fun String.respondsTab(block: CommandSender.(String, Location?, List<String>) -> List<String>) {
        setOf(this).respondsTab(block)
    }

    /**
     * Each parameter takes the first context whose type string matches, ignoring a trailing "?".
     * That context uses up its length in strings. For parameters (Int, String?), length-1 contexts
     * and strings ["5"], the Int resolves "5", while the String? reaches index 2 > 1 and gets
     * null.
     */
    private fun parseByContexts(parameters: List<KParameter>, strings: List<String>): List<Any?> {
        val results = mutableListOf<Any?>()
        var nextStringIndex = 0
        val typeMap = (_command?.contexts ?: globalContexts).mapToTypes()

        parameters.asSequence().map(KParameter::type).forEach { type ->
            for ((argType, argContext) in typeMap) {
                if (argType.toString().removeSuffix("?") != type.toString().removeSuffix("?"))
                    continue

                // The index moves forward even when parsing fails, so a nullable parameter that
                // gets null still uses up its strings.
                nextStringIndex += argContext.length
                val parsed = if (nextStringIndex <= strings.size) {
                    argContext.resolve(*strings.subList(nextStringIndex - argContext.length, nextStringIndex).toTypedArray())
                } else null

                if (parsed === null) {
                    if (type.isMarkedNullable) {
                        results += null
                        break
                    }

                    // parseArguments catches this with runCatching and returns null instead.
                    throw IllegalArgumentException("impossible to parse a (${nextStringIndex - argContext.length}, $nextStringIndex) sublist of $strings to $type")
                }

                results += parsed
                break
            }
        }

        // A parameter with no matching context adds no entry, so the list is padded with nulls up
        // to the parameter count.
        if (parameters.size > results.size)
            results.addAll(arrayOfNulls(parameters.size - results.size))

        return results
    }

    /**
     * Parse the receiver list into a data class of type [T].
     */
    fun <T : Any> List<String>.parseArguments(classOfT: KClass<T>): T? {
        // These require checks run outside runCatching, so they throw instead of returning null.
        require(classOfT.isData) { "classOfT is supposed to be a data class" }

        val constructor = classOfT.primaryConstructor!!
        require(constructor.visibility == KVisibility.PUBLIC) { "the primary constructor of classOfT must be public" }

        // Any failure, whether in parsing or in the constructor call (such as null passed for a
        // non-null parameter), becomes null.
        return runCatching { constructor.call(*parseByContexts(constructor.parameters, this).toTypedArray()) }.getOrNull()
    }

    /**
     * Parse the receiver list into a data class of type [T].
     */
    inline fun <reified T : Any> List<String>.parseArguments(): T? {
        // The reified type supplies the KClass for the overload above.
        return parseArguments(T::class)
    }
}
