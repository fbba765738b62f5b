/*
 * Resolves one string to a Material through findMaterialByKey, returning whatever that lookup
 * gives.
 */
package io.github.calnetro.plugin.command.contexts

import io.github.calnetro.plugin.findMaterialByKey
import org.bukkit.Material

object MaterialContext : OneStringContext<Material?>() {
    override fun resolve(string: String): Material? = findMaterialByKey(string)
}
