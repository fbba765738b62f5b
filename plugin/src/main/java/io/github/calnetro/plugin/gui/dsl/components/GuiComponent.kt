package io.github.calnetro.plugin.gui.dsl.components

import io.github.calnetro.plugin.gui.GuiLocation
import io.github.calnetro.plugin.gui.dsl.GUI

/**
 * A part of a [GUI] that puts its elements at a location.
 */
interface GuiComponent<S> {
    fun apply(gui: GUI<S>, location: GuiLocation)
}
