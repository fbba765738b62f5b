package io.github.calnetro.plugin

import io.github.calnetro.plugin.gui.dsl.GUI

/**
 * Builds new [GUI].
 *
 * @param rows rows of [org.bukkit.inventory.Inventory]
 * @param freezesPlayerInventory if true then player will not be able to interact with items in own inventory, also
 * shift-clicks to put item in inventory aren't blocked
 * @param block function with [GUI] as receiver, that builds GUI
 * @receiver [GUI] with [Unit][kotlin.Unit] session
 */
inline fun gui(rows: Number, freezesPlayerInventory: Boolean = true, block: GUI<Unit>.() -> Unit): GUI<Unit> =
    GUI<Unit>(rows.toByte(), freezesPlayerInventory, session = Unit).apply(block).apply { initializeInventory() }

/**
 * Builds new [GUI].
 *
 * @param rows rows of [org.bukkit.inventory.Inventory]
 * @param freezesPlayerInventory if true then player will not be able to interact with items in own inventory, also
 * shift-clicks to put item in inventory aren't blocked
 * @param defaultSession session for players
 * @param block function with [GUI] as receiver, that builds GUI
 * @receiver [GUI] with [S] session
 */
inline fun <S> sessionGui(
        rows: Number,
        freezesPlayerInventory: Boolean = true,
        defaultSession: S,
        block: GUI<S>.() -> Unit
): GUI<S> = GUI(rows.toByte(), freezesPlayerInventory, session = defaultSession).apply(block).apply { initializeInventory() }
