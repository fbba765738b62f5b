package io.github.calnetro.plugin

import org.bukkit.event.inventory.InventoryAction

/**
 * The PICKUP_* actions, taking the clicked item to the cursor.
 */
val InventoryAction.isPickupAction: Boolean
    get() = name.startsWith("PICKUP_")

/**
 * The PLACE_* actions, putting the cursor's item into the clicked slot.
 */
val InventoryAction.isPlaceAction: Boolean
    get() = name.startsWith("PLACE_")
