/*
 * Tests run the library's event helpers and its lookup, string, broadcast, inventory, world,
 * recipe and entity helpers against the in-memory Server. Each test instance makes a fresh Server,
 * which becomes the one behind Bukkit.getServer(), along with an anonymous plugin and an online
 * player, Alice. Top-level helpers such as findPlayer or broadcast therefore read that server's
 * state. Events are fired through the server's plugin manager, and handlers record into the shared
 * seen list, whose order the assertions check.
 */
package io.github.calnetro.plugin

import java.util.UUID
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertSame
import kotlin.test.assertTrue
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.Server
import org.bukkit.StructureType
import org.bukkit.WorldCreator
import org.bukkit.command.PluginCommand
import org.bukkit.entity.Entity
import org.bukkit.event.Cancellable
import org.bukkit.event.Event
import org.bukkit.event.EventException
import org.bukkit.event.EventPriority
import org.bukkit.event.inventory.InventoryType
import org.bukkit.event.player.PlayerQuitEvent
import org.bukkit.inventory.Recipe
import org.bukkit.permissions.Permission
import org.bukkit.plugin.java.JavaPlugin

/**
 * A minimal cancellable event whose flag starts false, so one handler can cancel it and the
 * handlers after it see the change.
 */
class SampleEvent : Event(), Cancellable {
    private var cancelled = false
    override fun isCancelled() = cancelled
    override fun setCancelled(cancel: Boolean) {
        cancelled = cancel
    }
}

class EventsAndHelpersTest {
    private val server = Server()
    private val plugin = object : JavaPlugin() {}
    private val alice = server.join("Alice")
    private val seen = mutableListOf<String>()

    @Test
    fun `handlers run for their event type and respect cancelling`() {
        plugin.handle<SampleEvent> { seen += "plain ${it.isCancelled}" }
        plugin.handle<PlayerQuitEvent> { seen += "quit" }
        plugin.handleCancellable<SampleEvent>(ignoreCancelled = true) { seen += "skips cancelled" }
        // LOWEST runs before the default priority, and seen is empty during the first call, so
        // only the second event is cancelled. The first call yields "plain false" then "skips
        // cancelled". The second yields only "plain true", because the ignoreCancelled handler is
        // skipped. The quit handler never runs.
        plugin.handleCancellable<SampleEvent>(EventPriority.LOWEST) { if (seen.isNotEmpty()) it.cancel() }
        server.pluginManager.callEvent(SampleEvent())
        server.pluginManager.callEvent(SampleEvent())
        assertEquals(listOf("plain false", "skips cancelled", "plain true"), seen)
    }

    @Test
    fun `a handler's exception reaches the caller as an EventException`() {
        plugin.handle<SampleEvent> { error("boom") }
        // The IllegalStateException from error() must arrive wrapped, with the original as the
        // cause.
        val e = assertFailsWith<EventException> { server.pluginManager.callEvent(SampleEvent()) }
        assertEquals("boom", (e.cause as IllegalStateException).message)
    }

    @Test
    fun `lookups answer from the server's state`() {
        val bob = server.join("Bob")
        val entity = Entity(server)
        val world = WorldCreator("world").create()
        server.commandMap.register("test", PluginCommand("warp"))
        command("home") { execution { default { action = { _, _ -> sendMessage("home") } } } }
        assertSame(alice, findPlayer("aLiCe"))
        assertSame(bob, findPlayer(bob.uniqueId))
        assertSame(entity, findEntity(entity.uniqueId))
        assertSame(world, findWorld("world"))
        // Keys resolve in the minecraft namespace with or without the prefix, and any other
        // namespace gives null.
        assertEquals(listOf(Material.STONE, Material.DIAMOND, null), listOf("stone", "minecraft:diamond", "paper:stone").map(::findMaterialByKey))
        assertEquals("warp", findPluginCommand("warp")!!.name)
        // The server's getPluginCommand gives null for a registered command that is not a
        // PluginCommand, and home was added through command() rather than as a PluginCommand like
        // warp.
        assertNull(findPluginCommand("home"))
        // Matching is by name prefix, ignoring case, so "al" finds Alice but not Bob.
        assertEquals(listOf(alice), matchPlayer("al"))
        assertEquals(listOf(Material.DIAMOND, null), listOf("DIAMOND", "diamond").map { enumValueOrNullOf<Material>(it) })
        assertTrue(alice.command("/home"))
        assertFalse(alice.command("/away"))
        assertEquals(listOf("home"), alice.received.map { it.text })

        bob.quit()
        assertNull(findPlayer("Bob"))
        assertSame(bob, findOfflinePlayer("Bob"))
        // Offline lookup by name is expected to be case-sensitive, unlike findPlayer, and a player
        // who quit stays known offline.
        assertNull(findOfflinePlayer("bob"))
        assertNull(findOfflinePlayer(UUID.randomUUID()).name)
        assertNull(findEntity(bob.uniqueId))
    }

    @Test
    fun `strings, broadcasts and kicks`() {
        val bob = server.join("Bob").apply { addPermission("vip") }
        assertEquals("Hi Bob, 2", "Hi %name%, %n%".placeholders("name" to "Bob", "n" to 2))
        assertEquals("§cRed", "&cRed".colorize())
        val id = UUID.randomUUID()
        assertEquals(id, id.toString().toUuid())
        assertNull("nope".toUuidOrNull())

        // Two players are online, only Bob holds vip, and nobody holds staff.
        assertEquals(2, broadcast("all"))
        assertEquals(1, broadcast("vip only", "vip"))
        assertEquals(0, broadcast("staff", Permission("staff")))
        sequenceOf(alice).broadcast("seq")
        assertEquals(listOf("all", "seq"), alice.received.map { it.text })
        assertEquals(listOf("all", "vip only"), bob.received.map { it.text })
        // getOnlinePlayers returns a copy, so kicking players while this sequence walks it does
        // not disturb the iteration.
        server.onlinePlayers.asSequence().kickEveryone("bye")
        assertTrue(server.onlinePlayers.isEmpty())
    }

    @Test
    fun `inventories, worlds, recipes and entities`() {
        assertEquals(listOf(9, 5, 18, 27), listOf(null.createInventory(9), null.createInventory(InventoryType.HOPPER),
            alice.createInventory(18, "Box"), null.createInventory(InventoryType.CHEST, "Chest")).map { it.size })
        assertEquals("Box", alice.createInventory(18, "Box").title)

        val world = WorldCreator("nether").create()
        // Creating a world under a name already in use is expected to return the existing world.
        assertSame(world, WorldCreator("nether").create())
        assertSame(world, world.createChunkData().world)
        assertSame(world, world.createMap().world)
        assertEquals(Material.FILLED_MAP, world.createExplorerMap(Location(world, 0.0, 0.0, 0.0), StructureType.VILLAGE).type)
        assertTrue(world.unload(true))
        assertNull(findWorld("nether"))
        assertFalse(world.unload(false))

        val recipe = object : Recipe {}
        assertTrue(recipe.add())
        // Recipes are kept as a set, so adding the same one a second time fails.
        assertFalse(recipe.add())

        val entity = Entity(server)
        entity.gravity = false
        assertFalse(entity.hasGravity())
        assertEquals(entity.uniqueId.toString(), entity.entityUuidString)
    }
}
