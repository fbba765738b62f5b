/*
 * Extensions that let a World ask the Bukkit server for chunk data, explorer maps, a new map view
 * or its own unloading, passing the world as the first argument.
 */
package io.github.calnetro.plugin

import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.StructureType
import org.bukkit.World
import org.bukkit.generator.ChunkGenerator.ChunkData
import org.bukkit.inventory.ItemStack
import org.bukkit.map.MapView

public fun World.createChunkData(): ChunkData = Bukkit.getServer().createChunkData(this)
public fun World.createExplorerMap(location: Location, structureType: StructureType): ItemStack =
    Bukkit.getServer().createExplorerMap(this, location, structureType)

/**
 * Passes radius and findUnexplored on to the server's structure search; the shorter overload
 * leaves both to the server.
 */
public fun World.createExplorerMap(
    location: Location,
    structureType: StructureType,
    radius: Int,
    findUnexplored: Boolean
): ItemStack = Bukkit.getServer().createExplorerMap(this, location, structureType, radius, findUnexplored)

public fun World.createMap(): MapView = Bukkit.getServer().createMap(this)
/**
 * Returns the server's boolean result; save decides whether the world is written before it is
 * unloaded.
 */
public fun World.unload(save: Boolean): Boolean = Bukkit.getServer().unloadWorld(this, save)
