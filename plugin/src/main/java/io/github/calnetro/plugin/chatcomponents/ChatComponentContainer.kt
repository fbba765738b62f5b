/*
 * Gives any holder of a BungeeCord BaseComponent a set of style and event setters that each write
 * straight onto that one component. The calls share that component's state, so calling the same
 * setter again overwrites the earlier value. Hover text comes either from an existing
 * ChatComponentsScope's builder or from a fresh scope that a lambda fills.
 */
package io.github.calnetro.plugin.chatcomponents

import net.md_5.bungee.api.chat.BaseComponent
import net.md_5.bungee.api.chat.ClickEvent
import net.md_5.bungee.api.chat.HoverEvent
import org.bukkit.ChatColor

interface ChatComponentContainer : Appendable {
    val component: BaseComponent

    fun bold(value: Boolean = true) {
        component.isBold = value
    }

    fun color(value: ChatColor = ChatColor.RESET) {
        component.color = value.asBungee()
    }

    fun italic(value: Boolean = true) {
        component.isItalic = value
    }

    fun onClick(action: ClickEvent.Action, value: String) {
        component.clickEvent = ClickEvent(action, value)
    }

    /**
     * The supplier is invoked once, right here, so the click value is fixed when onClick runs and
     * not when the player clicks.
     */
    fun onClick(action: ClickEvent.Action, value: () -> String) {
        component.clickEvent = ClickEvent(action, value())
    }

    /**
     * The builder's create() runs now, so parts appended to that scope afterwards are not in this
     * hover event.
     */
    fun onHover(action: HoverEvent.Action, value: ChatComponentsScope) {
        component.hoverEvent = HoverEvent(action, value.builder.create())
    }

    fun onHover(action: HoverEvent.Action, block: ChatComponentsScope.() -> Unit) {
        val scope = ChatComponentsScope()
        scope.block()
        component.hoverEvent = HoverEvent(action, scope.components.toTypedArray())
    }

    fun strikethrough(value: Boolean = true) {
        component.isStrikethrough = value
    }

    fun underlined(value: Boolean = true) {
        component.isUnderlined = value
    }

    fun obfuscated(value: Boolean = true) {
        component.isObfuscated = value
    }
}
