package io.github.calnetro.plugin.gui.dsl

import io.github.calnetro.plugin.findPlayer
import io.github.calnetro.plugin.gui.guiViews
import org.bukkit.entity.Player
import org.bukkit.inventory.InventoryView
import java.util.UUID

/**
 * Encapsulation of [GUI] with such things as [player] or [inventoryView].
 * Mutable. Use [copy] to copy [GuiView]
 */
@GuiDslMarker
data class GuiView<S>(
    @PublishedApi internal var _gui: GUI<S>?, // Main field
    @PublishedApi internal val playerID: UUID
) {
    /**
     * Set to true when this [GuiView] is created, and to false when it is closed.
     */
    @Volatile
    var isShown = false
        private set

    /**
     * Inventory view opened for the player, if any
     */
    var inventoryView: InventoryView? = null

    init {
        isShown = true
        @Suppress("LeakingThis")
        guiViews += this

        // When there is no GUI, the view is closed at once. That removes it from guiViews again
        // and leaves gui throwing.
        _gui?.also { gui ->
            _player?.also {
                // The inventory is opened before initializeInventory, so the player receives the
                // GUI's inventory object before it is filled.
                inventoryView = it.openInventory(gui.inventory)
            } ?: also {
                // Closing first unregisters the view and runs the closing callbacks before
                // construction fails.
                close()
                error("cannot find GuiView player (id $playerID), but GuiView wasn't closed")
            }
            gui.initializeInventory()
            gui.isShown = true
            gui.elements.values.forEach { element -> element.onLoaded?.invoke(this) }
            gui.onLoaded?.invoke(this)
        } ?: close()
    }

    /**
     * Player of this [GuiView] or null if it doesn't exist
     */
    inline val _player: Player?
        get() = findPlayer(playerID)

    /**
     * [Player] of this [GuiView]; closes the view and throws IllegalStateException if the player can't be found
     */
    inline val player: Player
        get() {
            val player = _player

            if (player == null) {
                // The view is closed before throwing, so a missing player never leaves it
                // registered in guiViews.
                close()
                error("cannot find GuiView player (id $playerID), but GuiView wasn't closed")
            }

            return player
        }

    /**
     * [GUI] for this [GuiView]
     *
     * Throws NullPointerException if closed
     */
    inline val gui: GUI<S>
        get() = _gui!!

    /**
     * Allows to edit [GUI].
     *
     * This function calls [GUI.updateInventory] and synchronizes it with [inventoryView]. If not needed, use editors of
     * [gui] directly.
     */
    fun gui(action: GUI<S>.() -> Unit) {
        gui.apply(action)
        updateContents()
    }

    /**
     * Closes [GuiView]. Has the same effect as player closing inventory. Closes GUI if it is active on that GuiView.
     */
    fun close() {
        // Closing callbacks run while _gui is still set, so they can read gui. Clearing _gui last
        // makes a second close skip them.
        isShown = false
        _player?.updateInventory()

        _gui?.also { gui ->
            gui.elements.values.forEach { it.onClosing?.invoke(this) }
            gui.onClosing?.invoke(this)
        }

        guiViews -= this
        inventoryView?.close()
        inventoryView = null
        _gui = null
    }

    /**
     * Shortcut for [close]
     */
    protected fun finalize() = close()

    /**
     * Updates contents for [GUI] of this view and [inventoryView] if present.
     *
     * Inventory will be updated strictly from [GUI]. [GUI] will not be updated from inventory.
     */
    fun updateContents() {
        gui.updateInventory()
        // Only the top inventory is overwritten. Changes the player made there are discarded.
        inventoryView?.topInventory?.contents = gui.inventory.contents
    }

    /**
     * The generated copy runs init again, so the copy registers itself and opens its own inventory
     * for the same player.
     */
    fun copy(): GuiView<S> = copy(_gui = _gui?.copy())
}
