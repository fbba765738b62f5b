/*
 * Holds the GUI views that the player helpers search by player ID.
 */
package io.github.calnetro.plugin.gui

import io.github.calnetro.plugin.gui.dsl.GuiView

@PublishedApi
internal val guiViews = mutableListOf<GuiView<*>>()
