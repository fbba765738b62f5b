package io.github.calnetro.plugin

import org.bukkit.Bukkit
import org.bukkit.inventory.Recipe

/**
 * Adds this [Recipe] to the server.
 */
fun Recipe.add() = Bukkit.getServer().addRecipe(this)
