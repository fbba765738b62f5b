/*
 * Tests the chat component builders against an in-process server whose senders record every
 * message they receive. The tests check that parts keep their order and styles, and that each
 * reply form reaches its own senders with the right message type. They also check that text
 * replies join into one message, and that containers append a range of characters and reject a bad
 * range.
 */
package io.github.calnetro.plugin

import io.github.calnetro.plugin.chatcomponents.KeybindContainer
import io.github.calnetro.plugin.chatcomponents.LocalizedTextContainer
import io.github.calnetro.plugin.chatcomponents.ScoreContainer
import io.github.calnetro.plugin.chatcomponents.TextContainer
import io.github.calnetro.plugin.reply.appending
import io.github.calnetro.plugin.reply.replyAppending
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import net.md_5.bungee.api.ChatMessageType
import net.md_5.bungee.api.chat.ClickEvent
import net.md_5.bungee.api.chat.HoverEvent
import net.md_5.bungee.api.chat.KeybindComponent
import net.md_5.bungee.api.chat.ScoreComponent
import net.md_5.bungee.api.chat.TranslatableComponent
import org.bukkit.ChatColor
import org.bukkit.Server
import org.bukkit.command.CommandSender
import org.bukkit.command.ConsoleCommandSender

class ChatComponentsTest {
    private val server = Server()
    private val alice = server.join("Alice")
    private val bob = server.join("Bob")
    private val console = ConsoleCommandSender(server)

    @Test
    fun `a player receives the parts in order with their own styles and events`() {
        alice.replyComponents(ChatMessageType.SYSTEM) {
            text {
                +"Hi "
                bold()
                color(ChatColor.RED)
                onClick(ClickEvent.Action.RUN_COMMAND, "/hi")
                onHover(HoverEvent.Action.SHOW_TEXT) { text { +"tip" } }
            }
            localizedText { +"item.minecraft.diamond"; bold(false) }
            score("Alice", "kills") { +"3" }
            keybind { +"key.jump" }
            component(TextContainer()) { +"!"; italic() }
            // This comes after the last part, and the assertions below show it lands only on the
            // "!" part, not on earlier ones such as the keybind.
            underlined()
        }
        val message = alice.received.single()
        assertEquals(ChatMessageType.SYSTEM, message.type)
        // The first received component is skipped; the five parts built above follow it in order.
        val (hi, localized, score, keybind, bang) = message.components.drop(1)
        assertEquals(listOf(true, net.md_5.bungee.api.ChatColor.RED, ClickEvent(ClickEvent.Action.RUN_COMMAND, "/hi")),
            listOf(hi.isBold, hi.color, hi.clickEvent))
        assertEquals(HoverEvent.Action.SHOW_TEXT, hi.hoverEvent.action)
        assertEquals("item.minecraft.diamond", (localized as TranslatableComponent).translate)
        // The localized part keeps the red colour and the click command set on the first part,
        // while its own bold(false) wins over the inherited bold.
        assertEquals(listOf(false, net.md_5.bungee.api.ChatColor.RED, "/hi"),
            listOf(localized.isBold, localized.color, localized.clickEvent.value))
        assertEquals(listOf("Alice", "kills", "3"), (score as ScoreComponent).run { listOf(name, objective, value) })
        assertEquals("key.jump", (keybind as KeybindComponent).keybind)
        assertEquals(listOf(true, true, false), listOf(bang.isItalic, bang.isUnderlined, bang.isBold))
        assertEquals(false, keybind.isUnderlined)
    }

    @Test
    fun `every form delivers to its senders, players or not`() {
        console.replyComponents { text { +"to console" } }
        listOf<CommandSender>(console, alice).replyComponents { text { +"to list" } }
        sequenceOf<CommandSender>(bob).replyComponents { text { +"to sequence" } }
        listOf(alice).replyComponents(ChatMessageType.ACTION_BAR) { text { +"bar" } }
        sequenceOf(bob).replyComponents(ChatMessageType.ACTION_BAR) { text { +"bar" } }
        broadcastComponents { text { +"everyone" } }
        // The console gets both replies sent to it but not the broadcast, which the asserts show
        // reaching only Alice and Bob.
        assertEquals(listOf("to console", "to list"), console.received.map { it.text })
        assertEquals(listOf("to list", "bar", "everyone"), alice.received.map { it.text })
        // Replies sent without a type arrive as CHAT for a player; only the typed forms arrive as
        // ACTION_BAR.
        assertEquals(listOf(ChatMessageType.CHAT, ChatMessageType.ACTION_BAR, ChatMessageType.CHAT), alice.received.map { it.type })
        assertEquals(listOf("to sequence", "bar", "everyone"), bob.received.map { it.text })
    }

    @Test
    fun `text replies are appended and sent as one message`() {
        // +true appends the text "true", so the result is "atrue".
        assertEquals("atrue", appending { +"a"; +true })
        // Given a builder, appending continues after its existing text x.
        assertEquals("xy", appending(StringBuilder("x")) { +"y" })
        alice.replyAppending { +"Hello, "; +alice.name; append('!') }
        assertEquals(listOf("Hello, Alice!"), alice.received.map { it.text })
    }

    @Test
    fun `containers append a range of a sequence and refuse a bad one`() {
        val containers = listOf(TextContainer(), LocalizedTextContainer(), ScoreContainer("a", "b"), KeybindContainer())
        containers.forEach { container ->
            container.append("ab").append("xyz", 1, 3)
            // End 4 runs past the three characters of xyz, and start 2 after end 1 is refused as
            // well; the final check shows neither appended anything.
            assertFailsWith<IndexOutOfBoundsException> { container.append("xyz", 2, 4) }
            assertFailsWith<IndexOutOfBoundsException> { container.append("xyz", 2, 1) }
            // Each container type keeps its text in a different field, so the plain text is tried
            // first, then the translate key, score value or keybind.
            assertEquals("abyz", container.component.toPlainText().ifEmpty { container.component.run {
                (this as? TranslatableComponent)?.translate ?: (this as? ScoreComponent)?.value ?: (this as KeybindComponent).keybind
            } })
        }
    }
}
