package io.github.calnetro.plugin

import org.bukkit.inventory.ItemStack

/**
 * True when the stack holds its material's max stack size.
 */
val ItemStack.isFilledUp: Boolean
    get() = amount >= maxStackSize
