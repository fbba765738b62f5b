/*
 * Builds a world from this WorldCreator, throwing NullPointerException through !! if the server
 * returns null.
 */
package io.github.calnetro.plugin

import org.bukkit.Bukkit
import org.bukkit.World
import org.bukkit.WorldCreator

public fun WorldCreator.create(): World = Bukkit.getServer().createWorld(this)!!
