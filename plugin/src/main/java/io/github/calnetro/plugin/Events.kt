package io.github.calnetro.plugin

import org.bukkit.event.Cancellable
import org.bukkit.event.Event

/**
 * Cancels Bukkit [Event] if [Cancellable].
 */
fun <T> T.cancel() where T : Event, T : Cancellable {
    // Listeners that run afterwards still get the event unless they skip cancelled ones.
    isCancelled = true
}
