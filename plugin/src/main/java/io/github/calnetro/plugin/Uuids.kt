/*
 * Looks up entities and players by UUID through the Bukkit server; the offline-player lookup is
 * typed non-null, while the other two may return null.
 */
package io.github.calnetro.plugin

import java.util.UUID

import org.bukkit.Bukkit
import org.bukkit.OfflinePlayer
import org.bukkit.entity.Entity
import org.bukkit.entity.Player

public fun findEntity(uuid: UUID): Entity? = Bukkit.getServer().getEntity(uuid)
public fun findOfflinePlayer(uuid: UUID): OfflinePlayer = Bukkit.getServer().getOfflinePlayer(uuid)
public fun findPlayer(uuid: UUID): Player? = Bukkit.getServer().getPlayer(uuid)
