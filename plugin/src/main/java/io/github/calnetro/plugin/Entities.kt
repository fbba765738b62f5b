package io.github.calnetro.plugin

import org.bukkit.entity.Entity

/**
 * Toggles gravity of Bukkit [Entity].
 *
 * On true value entity will fall, on false nothing will happen entity will keep staying on
 * one position or move only by force.
 */
inline var Entity.gravity: Boolean
    get() = hasGravity()
    set(value) = setGravity(value)

/**
 * Represents string containing Bukkit [Entity]'s UUID.
 */
inline val Entity.entityUuidString: String
    get() = uniqueId.toString()
