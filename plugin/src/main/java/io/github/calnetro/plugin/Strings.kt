/*
 * Helpers for text and name lookups on a Bukkit server: materials, worlds, players and commands by
 * name, UUID parsing, broadcasts, '&' color codes and %key% placeholders. The vararg placeholders
 * form sends each pair through the single-pair replacement, in order.
 */
package io.github.calnetro.plugin

import java.util.UUID

import org.bukkit.Bukkit
import org.bukkit.ChatColor
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.OfflinePlayer
import org.bukkit.World
import org.bukkit.command.PluginCommand
import org.bukkit.entity.Player
import org.bukkit.permissions.Permission

/**
 * Splits at the last colon, so "minecraft:stone" gives ("minecraft", "stone"). With no colon, the
 * namespace is "minecraft".
 */
public fun findMaterialByKey(key: String): Material? =
    Material.values().find { it.key == (key.substringBeforeLast(':', "minecraft") to key.substringAfterLast(':')).toNamespacedKey() }

/**
 * runCatching turns the exception for a name with no matching constant into null; the name must
 * match the constant's case exactly.
 */
public inline fun <reified T : Enum<T>> enumValueOrNullOf(name: String): T? =
    runCatching { enumValueOf<T>(name) }.getOrNull()

public fun findWorld(name: String): World? = Bukkit.getServer().getWorld(name)

/**
 * Pairs are applied left to right, so a later key also matches text inserted by an earlier one:
 * "%a%" with a to "%b%" and then b to 1 gives "1".
 */
public fun String.placeholders(vararg pairs: Pair<String, Any>): String =
    pairs.fold(this, String::placeholder)

/**
 * Scans every known offline player and matches the name case-sensitively, unlike findPlayer below.
 */
public fun findOfflinePlayer(name: String): OfflinePlayer? =
    Bukkit.getServer().offlinePlayers.find { it.name == name }

/**
 * Takes the first online player whose name matches, ignoring case.
 */
public fun findPlayer(name: String): Player? =
    Bukkit.getServer().onlinePlayers.toList().find { it.name.equals(name, ignoreCase = true) }

public fun String.toUuid(): UUID = UUID.fromString(this)

/**
 * A malformed string gives null instead of throwing.
 */
public fun String.toUuidOrNull(): UUID? = runCatching { this.toUuid() }.getOrNull()

public fun broadcast(message: String): Int = Bukkit.getServer().broadcastMessage(message)

public fun broadcast(message: String, permission: Permission): Int = broadcast(message, permission.name)

public fun broadcast(message: String, permission: String): Int = Bukkit.getServer().broadcast(message, permission)

public fun String.colorize(): String =
    ChatColor.translateAlternateColorCodes('&', this)

public fun matchPlayer(name: String): List<Player> = Bukkit.getServer().matchPlayer(name)
public fun findPluginCommand(name: String): PluginCommand? = Bukkit.getServer().getPluginCommand(name)

/**
 * Replaces every occurrence of %key% with value.toString().
 */
public fun String.placeholder(key: String, value: Any): String = replace("%$key%", value.toString())

public fun String.placeholder(pair: Pair<String, Any>): String = placeholder(pair.first, pair.second)

public fun Pair<String, String>.toNamespacedKey(): NamespacedKey = NamespacedKey(first, second)
