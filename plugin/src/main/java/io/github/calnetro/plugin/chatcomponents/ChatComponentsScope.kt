/*
 * Builds a chat message in one BungeeCord ComponentBuilder, and every call replaces that builder
 * with the one the call returns. Style calls act on the builder's current part. text,
 * localizedText, score, keybind and component each let their lambda configure a container first,
 * and only then append the finished component through appendInternal. Reading components runs
 * create() anew on every access.
 */
package io.github.calnetro.plugin.chatcomponents

import io.github.calnetro.plugin.appendInternal
import net.md_5.bungee.api.chat.BaseComponent
import net.md_5.bungee.api.chat.ComponentBuilder
import org.bukkit.ChatColor

@ChatComponentsDslMarker
class ChatComponentsScope @PublishedApi internal constructor(
    @PublishedApi internal var builder: ComponentBuilder = ComponentBuilder("")
) {
    /**
     * Builder style methods act on the builder's current part, so call order decides which
     * appended component receives a style.
     */
    fun bold(value: Boolean = true) {
        builder = builder.bold(value)
    }

    fun color(value: ChatColor = ChatColor.RESET) {
        builder = builder.color(value.asBungee())
    }

    fun italic(value: Boolean = true) {
        builder = builder.italic(value)
    }

    fun strikethrough(value: Boolean = true) {
        builder = builder.strikethrough(value)
    }

    fun underlined(value: Boolean = true) {
        builder = builder.underlined(value)
    }

    fun obfuscated(value: Boolean = true) {
        builder = builder.obfuscated(value)
    }

    inline fun text(block: TextContainer.() -> Unit) {
        val container = TextContainer()
        container.block()
        builder = builder.appendInternal(container.component)
    }

    inline fun localizedText(block: LocalizedTextContainer.() -> Unit) {
        val container = LocalizedTextContainer()
        container.block()
        builder = builder.appendInternal(container.component)
    }

    inline fun score(name: String, objective: String, block: ScoreContainer.() -> Unit) {
        val container = ScoreContainer(name, objective)
        container.block()
        builder = builder.appendInternal(container.component)
    }

    inline fun keybind(block: KeybindContainer.() -> Unit) {
        val container = KeybindContainer()
        container.block()
        builder = builder.appendInternal(container.component)
    }

    /**
     * Accepts any ChatComponentContainer. The lambda configures initial in place before its
     * component is handed to appendInternal.
     */
    inline fun <T : ChatComponentContainer> component(initial: T, block: T.() -> Unit) {
        initial.block()
        builder = builder.appendInternal(initial.component)
    }

    inline val components: List<BaseComponent>
        get() = builder.create().asList()
}
