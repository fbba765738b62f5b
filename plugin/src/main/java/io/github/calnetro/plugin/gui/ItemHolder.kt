/*
 * Exposes an item's name, lore, enchantments, flags and unbreakable state as properties. Each
 * setter reads the meta, edits it and writes it back through meta, because Bukkit's itemMeta
 * getter returns a copy. Setters do nothing when there is no item or meta.
 */
package io.github.calnetro.plugin.gui

import io.github.calnetro.plugin.getOrCreateLore
import org.bukkit.enchantments.Enchantment
import org.bukkit.inventory.ItemFlag
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.meta.ItemMeta

interface ItemHolder {
    var item: ItemStack?

    var meta: ItemMeta?
        get() = item?.itemMeta
        set(value) {
            item?.itemMeta = value
        }

    var enchantment: MutableMap<Enchantment, Int>?
        get() = meta?.enchants
        set(value) {
            // An empty holder ignores the assignment instead of failing.
            val meta = meta ?: return
            // enchants is a copy, so each enchantment is removed from the meta itself.
            meta.enchants.keys.forEach { meta.removeEnchant(it) }
            // The true argument ignores level limits, so any level in the map is kept.
            value?.forEach { meta.addEnchant(it.key, it.value, true) }
            this.meta = meta
        }

    var name: String?
        get() = meta?.displayName
        set(value) {
            val meta = meta ?: return
            meta.setDisplayName(value)
            this.meta = meta
        }

    var lore: MutableList<String>?
        get() = meta?.getOrCreateLore()
        set(value) {
            val meta = meta ?: return
            meta.lore = value
            this.meta = meta
        }

    var flags: Set<ItemFlag>?
        get() = meta?.itemFlags
        set(value) {
            val meta = meta ?: return
            // A null value leaves the flags unchanged rather than clearing them.
            if (value != null) {
                // Existing flags are removed first, so the new set replaces the old one instead of
                // merging.
                meta.removeItemFlags(*flags!!.toTypedArray())
                meta.addItemFlags(*value.toTypedArray())
                this.meta = meta
            }
        }

    var isUnbreakable: Boolean?
        get() = meta?.isUnbreakable
        set(value) {
            val meta = meta ?: return
            if (value != null) {
                meta.isUnbreakable = value
                this.meta = meta
            }
        }
}
