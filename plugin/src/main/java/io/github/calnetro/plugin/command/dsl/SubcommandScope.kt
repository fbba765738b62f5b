/*
 * Holds one subcommand's run handler, Tab handler and description, each left null until a builder
 * sets it.
 */
package io.github.calnetro.plugin.command.dsl

import org.bukkit.Location
import org.bukkit.command.CommandSender

@CommandDslMarker
class SubcommandScope @PublishedApi internal constructor() {
    var action: (CommandSender.(alias: String, args: List<String>) -> Unit)? = null
    var tabAction: (CommandSender.(alias: String, location: Location?, args: List<String>) -> List<String>)? = null
    var description: String? = null
}
