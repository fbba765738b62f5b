/*
 * Keeps players from taking items out of, or putting items into, open GUI views, and runs the
 * click handlers those views declare for their slots. setupRuntimeForGui stores the plugin in
 * runtimePlugin and registers listeners for click, drag, close and quit events. Each click, drag
 * or close listener finds the viewer's GuiView in guiViews by player UUID and does nothing when
 * there is none. Clicks in the top inventory are cancelled and passed to matching element
 * handlers, while clicks and drags in the player inventory are cancelled only in the cases checked
 * below.
 */
package io.github.calnetro.plugin.gui

import io.github.calnetro.plugin.EmptyListener
import io.github.calnetro.plugin.gui.dsl.GuiView
import io.github.calnetro.plugin.isFilledUp
import java.lang.reflect.InvocationTargetException
import org.bukkit.Bukkit
import org.bukkit.event.EventException
import org.bukkit.event.EventPriority
import org.bukkit.event.inventory.ClickType
import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.event.inventory.InventoryCloseEvent
import org.bukkit.event.inventory.InventoryDragEvent
import org.bukkit.event.inventory.InventoryEvent
import org.bukkit.event.player.PlayerQuitEvent
import org.bukkit.plugin.Plugin

/**
 * The [Plugin] instance the GUI runtime is set up for.
 * Throws [UninitializedPropertyAccessException] if accessed before initialization.
 *
 * @see setupRuntimeForGui
 */
lateinit var runtimePlugin: Plugin

/**
 * Returns a [GuiView] from [guiViews] mapped to that player which caused the passed [event].
 * Returns null if no such [GuiView] in [guiViews].
 */
private fun getGuiView(event: InventoryEvent): GuiView<*>? =
    guiViews.firstOrNull { it.playerID == event.view.player.uniqueId }

/**
 * Sets up the GUI runtime to allow displaying [views][GuiView].
 * This method registers needed event handlers.
 */
fun Plugin.setupRuntimeForGui() {
    runtimePlugin = this

    fun onClick(event: InventoryClickEvent) {
        getGuiView(event)?.run {
            // A raw slot equal to its converted slot is taken to lie in the top, GUI inventory;
            // slots of the player inventory convert to a different index.
            if (event.rawSlot == event.view.convertSlot(event.rawSlot)) {
                event.isCancelled = true

                // Every handler of each condition that matches the event is invoked.
                _gui?.elements?.filterKeys { it.toChestSlot() == event.rawSlot }?.forEach { (_, element) ->
                    element.handlersMap.forEach { (condition, handlers) ->
                        if (condition(event)) {
                            (handlers as List<(InventoryEvent, GuiView<*>) -> Unit>)
                                .forEach { it.invoke(event, this) }
                        }
                    }
                }
            } else if (_gui!!.freezesPlayerInventory || event.click == ClickType.SHIFT_LEFT ||
                event.click == ClickType.SHIFT_RIGHT) {
                // Shift-clicks from the player inventory would move items into the GUI, so they
                // are blocked even when the player inventory is not frozen.
                event.isCancelled = true
            } else if (event.click == ClickType.DOUBLE_CLICK) {
                // The server's own collecting would also take matching items out of the GUI, so
                // only the player inventory is gathered, below.
                event.isCancelled = true
                val inventory = event.view.bottomInventory
                // Because run is inline, this return leaves onClick when the double-clicked slot
                // is empty.
                val clicked = inventory.getItem(event.slot) ?: return

                inventory.forEachIndexed { slot, item ->
                    if (!clicked.isFilledUp && slot != event.slot && item != null && item.isSimilar(clicked)) {
                        val newAmount = item.amount + clicked.amount

                        // Example with a max stack of 64: clicked holds 40 and item holds 30, so
                        // newAmount is 70; 24 moves over, leaving item at 6 and clicked full at
                        // 64, and isFilledUp then stops further merging.
                        if (newAmount > clicked.maxStackSize) {
                            val overflow = clicked.maxStackSize - clicked.amount
                            item.amount -= overflow
                            clicked.amount += overflow
                        } else {
                            inventory.setItem(slot, null)
                            clicked.amount += item.amount
                        }
                    }
                }
            }
        }
    }

    fun onClose(event: InventoryCloseEvent) {
        getGuiView(event)?.close()
    }

    fun onQuit(event: PlayerQuitEvent) {
        event.player.closeGuis()
    }

    fun onDrag(event: InventoryDragEvent) {
        getGuiView(event)?.run {
            // A drag is let through only when none of its raw slots lie in the GUI and the player
            // inventory is not frozen.
            if (event.rawSlots.none { event.view.convertSlot(it) == it } && !_gui!!.freezesPlayerInventory) return
            event.isCancelled = true
        }
    }

    // Click and drag listeners pass true for ignoreCancelled, so events already cancelled by
    // another listener are skipped; close and quit listeners run regardless.
    Bukkit.getServer().pluginManager.registerEvent(InventoryClickEvent::class.java, EmptyListener(),
        EventPriority.NORMAL, { _, event ->
            runCatching { if (event is InventoryClickEvent) onClick(event) }.onFailure {
                // Unwraps InvocationTargetException so the EventException reports the underlying
                // cause.
                throw EventException(if (it is InvocationTargetException) it.cause else it)
            }
        }, this, true)

    Bukkit.getServer().pluginManager.registerEvent(InventoryCloseEvent::class.java, EmptyListener(),
        EventPriority.NORMAL, { _, event ->
            runCatching { if (event is InventoryCloseEvent) onClose(event) }.onFailure {
                throw EventException(if (it is InvocationTargetException) it.cause else it)
            }
        }, this, false)

    Bukkit.getServer().pluginManager.registerEvent(PlayerQuitEvent::class.java, EmptyListener(),
        EventPriority.NORMAL, { _, event ->
            runCatching { if (event is PlayerQuitEvent) onQuit(event) }.onFailure {
                throw EventException(if (it is InvocationTargetException) it.cause else it)
            }
        }, this, false)

    Bukkit.getServer().pluginManager.registerEvent(InventoryDragEvent::class.java, EmptyListener(),
        EventPriority.NORMAL, { _, event ->
            runCatching { if (event is InventoryDragEvent) onDrag(event) }.onFailure {
                throw EventException(if (it is InvocationTargetException) it.cause else it)
            }
        }, this, true)
}
