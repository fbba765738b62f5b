package io.github.calnetro.plugin

import org.bukkit.inventory.meta.ItemMeta

/**
 * The lore, or a new empty list when the meta has none.
 */
fun ItemMeta.getOrCreateLore(): MutableList<String> = lore ?: mutableListOf()
