/*
 * Shows a looping animation in one GUI slot. The slot starts with the first item. Once the view
 * loads, a background task puts each item in the slot in turn, refreshes the contents and waits
 * intervalMillis before the next frame. The builder methods change every item in place.
 */
package io.github.calnetro.plugin.gui.dsl.components

import io.github.calnetro.plugin.gui.GuiLocation
import io.github.calnetro.plugin.gui.dsl.GUI
import io.github.calnetro.plugin.gui.runtimePlugin
import org.bukkit.Bukkit
import org.bukkit.enchantments.Enchantment
import org.bukkit.inventory.ItemStack

open class ComponentLinearAnimatedIcon<S>(
    val intervalMillis: Long, val items: Collection<ItemStack>
) : GuiComponent<S> {
    init {
        // An empty collection would make items.first() throw in apply.
        require(items.isNotEmpty()) { "animation must have at least one item" }
    }

    open fun enchantment(enchantment: Map<Enchantment, Int>) = items.forEach { it.apply {
        // Items without meta are skipped.
        val meta = itemMeta ?: return@forEach

        // Passing true allows levels above the enchantment's usual maximum.
        for ((e, l) in enchantment) meta.addEnchant(e, l, true)
        // The getter returns a copy, so the meta must be written back.
        itemMeta = meta
    } }


    open fun name(name: String) = items.forEach { it.apply {
        val meta = itemMeta ?: return@forEach

        meta.setDisplayName(name)
        itemMeta = meta
    } }

    open fun lore(lore: List<String>) = items.forEach { it.apply {
        val meta = itemMeta ?: return@forEach

        meta.lore = lore
        itemMeta = meta
    } }

    inline fun items(action: ItemStack.() -> Unit) = items.forEach { it.apply(action) }

    override fun apply(gui: GUI<S>, location: GuiLocation) {
        gui.apply {
            location.element(items.first()) {
                onLoaded {
                    // Off the main thread, so the server goes on while the icon sleeps between frames.
                    Bukkit.getServer().scheduler.runTaskAsynchronously(runtimePlugin) { _ ->
                        // Cycle through the items for as long as the view stays shown
                        while (isShown) {
                            items.forEach {
                                // Checked per frame so hiding stops the loop within one interval.
                                if (!isShown) return@runTaskAsynchronously
                                // If the slot has no element, only the refresh runs.
                                gui { elements[location]?.item = it }
                                updateContents()
                                Thread.sleep(intervalMillis)
                            }
                        }
                    }
                }
            }
        }
    }
}
