/*
 * Finds, opens and closes a player's GUI view by matching the player's unique ID in guiViews.
 */
package io.github.calnetro.plugin.gui

import io.github.calnetro.plugin.gui.dsl.GUI
import io.github.calnetro.plugin.gui.dsl.GuiView
import org.bukkit.entity.Player

inline val Player.openedGuiView: GuiView<*>?
    get() = guiViews.firstOrNull { it.playerID == this.uniqueId }

fun <S> Player.showGui(gui: GUI<S>): GuiView<S> {
    // Any open view is closed first, so a copy of the gui replaces it.
    closeGuis()
    return GuiView(gui.copy(), uniqueId)
}

fun Player.closeGui(gui: GUI<*>) {
    guiViews.firstOrNull { it._gui == gui && it.playerID == uniqueId }?.close()
}

fun Player.closeGuis() {
    openedGuiView?.close()
}
