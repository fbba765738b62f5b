package io.github.calnetro.plugin

import org.bukkit.event.Listener

/**
 * A [Listener] with no handlers, for events registered with an executor of their own.
 */
class EmptyListener : Listener
