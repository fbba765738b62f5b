/*
 * GuiElement pairs an optional item stack with callbacks for a GUI slot: one load callback, one
 * closing callback, and any number of event handlers grouped under predicates in handlersMap. Each
 * click helper wraps the caller's handler in a filter on click type or inventory action. It then
 * passes through onClickRaw into handle, which stores it under a predicate that accepts only
 * InventoryClickEvent. Registration replaces the map rather than mutating it, and copy()
 * duplicates the item and the handler lists.
 */
package io.github.calnetro.plugin.gui.dsl

import io.github.calnetro.plugin.gui.ItemHolder
import io.github.calnetro.plugin.isPickupAction
import io.github.calnetro.plugin.isPlaceAction
import org.bukkit.event.inventory.ClickType
import org.bukkit.event.inventory.InventoryAction
import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.event.inventory.InventoryEvent
import org.bukkit.inventory.ItemStack

@GuiDslMarker
data class GuiElement<S>(
    override var item: ItemStack? = null,
    var onLoaded: (GuiView<S>.() -> Unit)? = null,
    var onClosing: ((GuiView<S>) -> Unit)? = null,
    @PublishedApi
    internal var handlersMap: Map<(InventoryEvent) -> Boolean, List<(InventoryEvent, GuiView<S>) -> Unit>> = mutableMapOf()
) : ItemHolder {
    /**
     * Delegates to the primary constructor with no load callback, so the closing callback and
     * handler map keep their defaults.
     */
    constructor(item: ItemStack? = null) : this(item, null)

    /**
     * Appends [handler] to the handlers registered under [predicate], replacing [handlersMap] with an updated copy.
     */
    @PublishedApi
    internal fun handle(predicate: (InventoryEvent) -> Boolean, handler: (InventoryEvent, GuiView<S>) -> Unit) {
        // Builds a fresh map and a fresh list on each call, so a map or list already shared
        // elsewhere, such as by a copy, is never changed. Keys are function objects, so handlers
        // share one list only when the same predicate object is passed.
        handlersMap = handlersMap.toMutableMap()
            .apply { this[predicate] = getOrPut(predicate) { mutableListOf() }.toMutableList().apply { add(handler) } }
    }

    inline fun onClickRaw(crossinline handler: (InventoryClickEvent, GuiView<S>) -> Unit) {
        // The cast relies on the handler running only for events its predicate accepted.
        handle({ it is InventoryClickEvent }) { event, guiView -> handler(event as InventoryClickEvent, guiView) }
    }

    /**
     * Assigning replaces any earlier load callback, whereas click handlers accumulate.
     */
    fun onLoaded(handler: GuiView<S>.() -> Unit) {
        onLoaded = handler
    }

    fun onClosing(handler: (GuiView<S>) -> Unit) {
        onClosing = handler
    }

    inline fun onClick(crossinline handler: (GuiView<S>, ClickType, InventoryAction) -> Unit) {
        onClickRaw { event, guiView -> handler(guiView, event.click, event.action) }
    }

    /**
     * Each filtered helper matches one exact ClickType, so a SHIFT_LEFT click does not reach
     * onLeftClick.
     */
    inline fun onLeftClick(crossinline handler: (GuiView<S>, InventoryAction) -> Unit) =
        onClickRaw { event, guiView -> if (event.click == ClickType.LEFT) handler(guiView, event.action) }

    inline fun onDoubleClick(crossinline handler: (GuiView<S>, InventoryAction) -> Unit) =
        onClickRaw { event, guiView -> if (event.click == ClickType.DOUBLE_CLICK) handler(guiView, event.action) }

    inline fun onShiftLeftClick(crossinline handler: (GuiView<S>, InventoryAction) -> Unit) =
        onClickRaw { event, guiView -> if (event.click == ClickType.SHIFT_LEFT) handler(guiView, event.action) }

    inline fun onRightClick(crossinline handler: (GuiView<S>, InventoryAction) -> Unit) =
        onClickRaw { event, guiView -> if (event.click == ClickType.RIGHT) handler(guiView, event.action) }

    inline fun onShiftRightClick(crossinline handler: (GuiView<S>, InventoryAction) -> Unit) =
        onClickRaw { event, guiView -> if (event.click == ClickType.SHIFT_RIGHT) handler(guiView, event.action) }

    inline fun onMiddleClick(crossinline handler: (GuiView<S>, InventoryAction) -> Unit) =
        onClickRaw { event, guiView -> if (event.click == ClickType.MIDDLE) handler(guiView, event.action) }

    /**
     * For a place action, the handler gets the cursor item, which is the stack being put down. The
     * !! throws if the cursor is null.
     */
    inline fun onPlaceItem(crossinline handler: GuiView<S>.(ClickType, ItemStack) -> Unit) =
        onClickRaw { event, guiView ->
            if (event.action.isPlaceAction) guiView.handler(event.click, event.cursor!!)
        }

    /**
     * This registers a single raw handler that checks for a place action first and then for LEFT.
     */
    inline fun onPlaceItemLeftClick(crossinline handler: (GuiView<S>, ItemStack) -> Unit) =
        onPlaceItem { click, item -> if (click == ClickType.LEFT) handler(this, item) }

    inline fun onPlaceItemRightClick(crossinline handler: (GuiView<S>, ItemStack) -> Unit) =
        onPlaceItem { click, item -> if (click == ClickType.RIGHT) handler(this, item) }

    /**
     * For a pickup action, the handler gets the item currently in the clicked slot, asserted
     * non-null.
     */
    inline fun onPickupItem(crossinline handler: GuiView<S>.(ClickType, ItemStack) -> Unit) =
        onClickRaw { event, guiView ->
            if (event.action.isPickupAction) guiView.handler(event.click, event.currentItem!!)
        }

    inline fun onPickupItemLeftClick(crossinline handler: (GuiView<S>, ItemStack) -> Unit) =
        onPickupItem { click, item -> if (click == ClickType.LEFT) handler(this, item) }

    inline fun onPickupItemRightClick(crossinline handler: (GuiView<S>, ItemStack) -> Unit) =
        onPickupItem { click, item -> if (click == ClickType.RIGHT) handler(this, item) }

    /**
     * Clones the item and copies each handler list. The handler lambdas and both lifecycle
     * callbacks stay shared between the two elements.
     */
    fun copy(): GuiElement<S> {
        val newItem = item?.clone()
        val newHandlersMap = handlersMap.mapValues { it.value.toList() }
        // Calls the data class copy with named arguments, which is the generated overload rather
        // than this zero-argument one.
        return copy(item = newItem, handlersMap = newHandlersMap)
    }
}
