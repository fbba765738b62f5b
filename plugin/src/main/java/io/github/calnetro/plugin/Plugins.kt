package io.github.calnetro.plugin

import java.lang.reflect.InvocationTargetException
import org.bukkit.Bukkit
import org.bukkit.event.Cancellable
import org.bukkit.event.Event
import org.bukkit.event.EventException
import org.bukkit.event.EventPriority
import org.bukkit.event.Listener
import org.bukkit.plugin.EventExecutor
import org.bukkit.plugin.Plugin

/**
 * @param E [Event] that should be handled from any appropriate
 * [Cancellable] type.
 * @param priority priority to handle event.
 * @param ignoreCancelled ignore cancelled state in case of
 * [ignoring][Cancellable.isCancelled] the event.
 * @param action invocation will be ignored if it's not
 * `event is E`, that means, if expected action over event
 * cannot be inferred on compile-time. If thrown by event handler's
 * logic [exception][Throwable] will be passed further as
 * [EventException]
 */
inline fun <reified E> Plugin.handleCancellable(
    priority: EventPriority = EventPriority.NORMAL,
    ignoreCancelled: Boolean = false,
    noinline action: (E) -> Unit,
) where E : Event, E : Cancellable = handle<E>(
    listener = EmptyListener(),
    ignoreCancelled = ignoreCancelled,
    priority = priority,
    action = action,
)

/**
 * @param E [Event] type that should be handled.
 * @param priority priority to handle event.
 * @param action invocation will be ignored if it's not
 * `event is E`, that means, if expected action over event
 * cannot be inferred on compile-time. If thrown by event handler's
 * logic [exception][Throwable] will be passed further as
 * [EventException]
 */
inline fun <reified E : Event> Plugin.handle(
    priority: EventPriority = EventPriority.NORMAL,
    noinline action: (E) -> Unit,
) = handle(
    listener = EmptyListener(),
    ignoreCancelled = false,
    priority = priority,
    action = action,
)

@PublishedApi
internal inline fun <reified E : Event> Plugin.handle(
    listener: Listener,
    ignoreCancelled: Boolean,
    priority: EventPriority,
    noinline action: (E) -> Unit,
): Unit = Bukkit.getServer().pluginManager.registerEvent(
    E::class.java,
    listener,
    priority,
    { _, event ->
        runCatching { if (event is E) action(event) }.onFailure { e ->
            throw when (e) {
                is InvocationTargetException -> EventException(e.cause)
                else -> EventException(e)
            }
        }
    },
    this,
    ignoreCancelled,
)
