/*
 * Overloads of one extension create a Bukkit inventory, passing the possibly null receiver as its
 * holder and forwarding a size or an inventory type, with an optional title, to the server.
 */
package io.github.calnetro.plugin

import org.bukkit.Bukkit
import org.bukkit.event.inventory.InventoryType
import org.bukkit.inventory.Inventory
import org.bukkit.inventory.InventoryHolder

/**
 * A null receiver gives an inventory with no holder.
 */
inline fun InventoryHolder?.createInventory(size: Int): Inventory =
        Bukkit.createInventory(this, size)

/**
 * The inventory type, not a slot count, fixes the layout here.
 */
inline fun InventoryHolder?.createInventory(type: InventoryType): Inventory =
        Bukkit.getServer().createInventory(this, type)

inline fun InventoryHolder?.createInventory(size: Int, title: String): Inventory =
        Bukkit.getServer().createInventory(this, size, title)

inline fun InventoryHolder?.createInventory(type: InventoryType, title: String): Inventory =
        Bukkit.getServer().createInventory(this, type, title)
