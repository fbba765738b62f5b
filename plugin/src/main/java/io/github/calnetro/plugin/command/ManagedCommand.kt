/*
 * Wraps a CommandScope as a Bukkit Command and registers it with the server's command map under
 * the scope's prefix. The first alias becomes the command name, so the alias list must not be
 * empty. Execution and tab completion are forwarded to the scope's execution, and any error goes
 * through the scope's handleFailure.
 */
package io.github.calnetro.plugin.command

import io.github.calnetro.plugin.command.dsl.CommandScope
import kotlin.reflect.KProperty1
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.jvm.isAccessible
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.Server
import org.bukkit.command.Command
import org.bukkit.command.CommandMap
import org.bukkit.command.CommandSender

@PublishedApi
internal class ManagedCommand(
    private val scope: CommandScope
) : Command(scope.aliases.first()) {
    /**
     * If no commandMap property is found, the command is built but never registered.
     */
    init {
        scope.description?.let { this.description = it }
        setAliases(scope.aliases.toMutableList())

        // The server's command map is not exposed by the API, so it is looked up reflectively.
        val property: KProperty1<Server, *>? =
            Bukkit.getServer()::class.declaredMemberProperties.firstOrNull { it.name == "commandMap" } as KProperty1<Server, *>?

        if (property != null) {
            // Needed because the server's property is not public.
            property.isAccessible = true
            (property.get(Bukkit.getServer()) as CommandMap).register(scope.prefix, this)
        }
    }

    override fun execute(sender: CommandSender, commandLabel: String, args: Array<out String>): Boolean {
        // handleFailure receives the Result whether the execution succeeded or threw.
        runCatching { scope.execution?.execute(sender, commandLabel, args.toMutableList()) }
            .let { r -> scope.handleFailure(r, sender, commandLabel, args.asList()) }

        // Returning true keeps Bukkit from sending its usage message.
        return true
    }

    override fun tabComplete(sender: CommandSender, alias: String, args: Array<out String>): List<String> {
        // Without a location, completion goes through the four-argument overload with null.
        return tabComplete(sender, alias, args, null)
    }

    override fun tabComplete(
        sender: CommandSender,
        alias: String,
        args: Array<out String>,
        location: Location?
    ): List<String> = try {
        scope.execution?.tabComplete(sender, alias, location, args.asList()) ?: emptyList()
    } catch (e: Throwable) {
        // A failed completion is reported and then yields no suggestions.
        scope.handleFailure(Result.failure(e), sender, alias, args.asList())
        emptyList()
    }
}
