/*
 * Tests the command builder end to end on an in-process server. It covers registration under the
 * name, alias and prefix, routing of typed words to nested actions and defaults, and Tab
 * proposals. It also covers cancelling from an execution handler, exception handling, and filling
 * data classes from arguments through the global contexts or a command's own contexts. Each
 * assertion reads what the player received or what the actions collected.
 */
package io.github.calnetro.plugin

import io.github.calnetro.plugin.command.contexts.OneStringContext
import io.github.calnetro.plugin.command.contexts.globalContexts
import java.util.UUID
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertSame
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.Server
import org.bukkit.WorldCreator
import org.bukkit.entity.Player

/**
 * Each field takes one word in declared order, parsed by the context for its type, as in 3 true
 * 2.5 stone Alice followed by a UUID and a note.
 */
data class Order(val amount: Int, val gift: Boolean, val price: Double, val item: Material, val to: Player,
                 val id: UUID, val note: String)

/**
 * A Location takes four words, world x y z, and a trailing nullable label that is left out parses
 * as null.
 */
data class Spot(val at: Location, val label: String?)

data class Count(val n: Int?, val m: Int)

/**
 * Not a data class, so parsing into it is refused with IllegalArgumentException.
 */
class NotData(val n: Int)

class CommandTest {
    private val server = Server()
    private val player = server.join("Alice")
    private val lines get() = player.received.map { it.text }

    @Test
    fun `a declared command is registered, routes what is typed and proposes on Tab`() {
        command("shop", "store") {
            description = "The shop"
            prefix = "demo"
            execution {
                "buy".routes {
                    "sword".responds { alias, args -> sendMessage("$alias $args") }
                    "sword".respondsTab { _, _, _ -> listOf("iron", "gold") }
                    default { action = { alias, args -> sendMessage("buy default $alias $args") } }
                }
                "list".subcommand { action = { alias, args -> sendMessage("$alias $args") } }
                "sell".respondsTab { _, _, _ -> listOf("apple", "axe") }
                default {
                    action = { alias, args -> sendMessage("default $alias $args") }
                    tabAction = { _, _, _ -> listOf("help") }
                }
            }
        }
        val shop = server.commandMap.getCommand("shop")
        assertSame(shop, server.commandMap.getCommand("store"))
        assertSame(shop, server.commandMap.getCommand("demo:shop"))
        assertEquals("The shop", shop.description)

        listOf("/shop buy sword x", "/store buy", "/shop list a b", "/shop other 1", "/shop").forEach { player.command(it) }
        // A nested action gets its own word as alias and only the words after it, so /shop buy
        // sword x prints sword [x]. A route's default gets the route word, while the root default
        // gets the typed command name and all the words.
        assertEquals(listOf("sword [x]", "buy default buy []", "list [a, b]", "default shop [other, 1]", "default shop []"), lines)
        assertFalse(player.command("/nothing"))

        // Root proposals are the route buy, sell's Tab handler and the default's help; list, which
        // has only a run handler, is not proposed.
        assertEquals(setOf("buy", "sell", "help"), server.tabComplete(player, "/shop ").toSet())
        // Proposals are filtered by the partial word, so s keeps only sell.
        assertEquals(listOf("sell"), server.tabComplete(player, "/shop s"))
        assertEquals(listOf("sword"), server.tabComplete(player, "/shop buy sw"))
        // After a complete word, sword's Tab handler list is returned whole.
        assertEquals(listOf("iron", "gold"), server.tabComplete(player, "/shop buy sword "))
    }

    @Test
    fun `a cancelling execution handler stops every action`() {
        command("gate") {
            execution {
                onCommandExecution { call, _, _, args -> call.isCancelled = args.firstOrNull() == "shut" }
                "shut".responds { _, _ -> sendMessage("ran") }
                default { action = { _, _ -> sendMessage("default") } }
            }
        }
        // With shut the call is cancelled, so neither its subcommand nor the default runs; open
        // reaches the default.
        player.command("/gate shut")
        player.command("/gate open")
        assertEquals(listOf("default"), lines)
    }

    @Test
    fun `a failing action reaches the exception handler, or the caller when there is none`() {
        val handled = mutableListOf<String>()
        command("boom") {
            execution { "now".responds { _, _ -> error("broken") } }
            onException { e, sender, alias, args -> handled += "${e.message} ${sender.name} $alias $args" }
        }
        command("bang") { execution { default { action = { _, _ -> error("loud") } } } }
        player.command("/boom now 1")
        // The handler receives the command alias and the full argument list, including the
        // subcommand word.
        assertEquals(listOf("broken Alice boom [now, 1]"), handled)
        // Without onException, the failure is rethrown out of the command call.
        assertEquals("loud", assertFailsWith<IllegalStateException> { player.command("/bang") }.message)
    }

    @Test
    fun `typed arguments fill a data class through the contexts`() {
        val world = WorldCreator("world").create()
        val id = UUID.randomUUID()
        val parsed = mutableListOf<Any?>()
        command("order") {
            execution {
                "make".responds { _, args -> parsed += args.parseArguments<Order>() }
                "spot".responds { _, args -> parsed += args.parseArguments<Spot>() }
            }
        }
        player.command("/order make 3 true 2.5 stone Alice $id a-note")
        player.command("/order spot world 1 2.5 -3")
        assertEquals(listOf<Any?>(Order(3, true, 2.5, Material.STONE, player, id, "a-note")), parsed.take(1))
        val spot = parsed[1] as Spot
        assertEquals(listOf(world, 1.0, 2.5, -3.0, null), spot.at.run { listOf(this.world, x, y, z, spot.label) })
    }

    @Test
    fun `nullable fields take null, unfillable ones give no result, and other classes are refused`() {
        val parsed = mutableListOf<Any?>()
        command("count") {
            execution {
                "two".responds { _, args -> parsed += args.parseArguments<Count>() }
                "bad".responds { _, args -> parsed += args.parseArguments(NotData::class) }
            }
            onException { e, _, _, _ -> parsed += e::class }
        }
        listOf("/count two many 5", "/count two 1 x", "/count two 1", "/count bad 1").forEach { player.command(it) }
        // many is not a number, so the nullable n takes null; x for the required m and a missing m
        // both give no result; the refusal reaches onException as its class.
        assertEquals(listOf(Count(null, 5), null, null, IllegalArgumentException::class), parsed)
    }

    @Test
    fun `a command's own contexts are used in nested routes`() {
        val parsed = mutableListOf<Count?>()
        command("hex") {
            // Replaces the Int context for this command only, reading words as hexadecimal.
            contexts = globalContexts + (Int::class to object : OneStringContext<Int?>() {
                override fun resolve(string: String): Int? = string.toIntOrNull(16)
            })
            execution { "a".routes { "b".routes { "c".responds { _, args -> parsed += args.parseArguments<Count>() } } } }
        }
        player.command("/hex a b c ff 10")
        // The nested route c still uses the command's contexts, so ff becomes 255 and 10 becomes
        // 16.
        assertEquals(listOf<Count?>(Count(255, 16)), parsed)
    }
}
