/*
 * Makes a clickable GUI component: applying it places its item at a location as an element whose
 * click handler runs the button's action on the clicked view.
 */
package io.github.calnetro.plugin.gui.dsl.components

import io.github.calnetro.plugin.gui.GuiLocation
import io.github.calnetro.plugin.gui.ItemHolder
import io.github.calnetro.plugin.gui.dsl.GUI
import io.github.calnetro.plugin.gui.dsl.GuiDslMarker
import io.github.calnetro.plugin.gui.dsl.GuiView
import org.bukkit.inventory.ItemStack

@GuiDslMarker
open class ComponentButton<S>(
    item: ItemStack,
    var action: (GuiView<S>.() -> Unit)? = null
) : GuiComponent<S>, ItemHolder {
    override var item: ItemStack? = item

    fun action(action: GuiView<S>.() -> Unit) {
        this.action = action
    }

    override fun apply(gui: GUI<S>, location: GuiLocation) {
        gui.run {
            location.element(this@ComponentButton.item) {
                // The action is read when the click happens, so assigning a new action later also
                // affects buttons already applied. A null action makes the click do nothing.
                onClick { view, _, _ ->
                    this@ComponentButton.action?.invoke(view)
                }
            }
        }
    }
}
