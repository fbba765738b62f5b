package io.github.calnetro.plugin.gui.dsl

import io.github.calnetro.plugin.findPlayer
import io.github.calnetro.plugin.gui.guiViews

import java.util.UUID

import org.bukkit.inventory.InventoryView

@GuiDslMarker
data class GuiView<S>(@PublishedApi internal var _gui: GUI<S>?,
                      @PublishedApi internal val playerID: UUID) {
    var isShown = true
        private set

    var inventoryView: InventoryView? = null

    inline val _player
        get() = playerID.findPlayer()

    inline val player
        get() = _player ?: run {
            // Closing first unregisters the view before the error is thrown.
            close()
            error("cannot find GuiView player (id $playerID), but GuiView wasn't closed")
        }

    inline val gui
        get() = _gui!!

    fun gui(action: GUI<S>.() -> Unit) {
        gui.action()
        updateContents()
    }

    fun close() {
        playerID.findPlayer()?.updateInventory()

        _gui?.let {
            // Element callbacks run before the GUI's own, while _gui is still set.
            it.elements.forEach { (_, v) -> v.onClosing?.invoke(this) }
            it.onClosing?.invoke(this)
        }

        @Suppress("UNCHECKED_CAST")
        guiViews.remove(this)
        inventoryView?.close()
        inventoryView = null
        _gui = null
    }

    /**
     * Repeated close is harmless, because _gui and inventoryView are already null after the first.
     */
    protected fun finalize() {
        close()
    }

    init {
        // Registration comes first so that close() can remove a view built with a null GUI.
        @Suppress("UNCHECKED_CAST")
        guiViews += this

        _gui?.also {
            inventoryView = player.openInventory(it.inventory)

            it.initializeInventory()
            it.isShown = true
            it.elements.forEach { (_, v) -> v.onLoaded?.invoke(this) }
            it.onLoaded?.invoke(this)
        } ?: close()
    }

    fun updateContents() {
        gui.updateInventory()
        inventoryView?.topInventory?.contents = gui.inventory.contents
    }

    /**
     * A new view opens the copied GUI's inventory for the same player.
     */
    fun copy(): GuiView<S> = copy(_gui = _gui?.copy())
}
