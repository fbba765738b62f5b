package io.github.calnetro.plugin

import java.lang.reflect.Field

import kotlin.PublishedApi

import net.md_5.bungee.api.chat.BaseComponent
import net.md_5.bungee.api.chat.ComponentBuilder
import net.md_5.bungee.api.chat.TextComponent

// Reflective access to ComponentBuilder's private state
val ComponentBuilder.currentFieldInternal: Field
    get() = javaClass.getDeclaredField("current").also { it.isAccessible = true }

@Suppress("UNCHECKED_CAST")
val ComponentBuilder.partsInternal: MutableList<BaseComponent>
    get() = javaClass.getDeclaredField("parts").also { it.isAccessible = true }
        .get(this) as MutableList<BaseComponent>

var ComponentBuilder.currentInternal: BaseComponent
    get() = currentFieldInternal.get(this) as BaseComponent
    set(value) {
        currentFieldInternal.set(this, value)
    }

@PublishedApi
internal fun ComponentBuilder.appendInternal(component: BaseComponent): ComponentBuilder {
    // Stores the current part before it is replaced, so nothing appended earlier is lost.
    partsInternal += currentInternal
    val previous: BaseComponent = currentInternal
    val clazz: Class<*> = currentFieldInternal.type

    // The declared field type decides the wrapper: if `current` is declared as TextComponent, a
    // non-text component must be wrapped in one, or setting the field throws.
    currentInternal = if (clazz.simpleName == "TextComponent")
        TextComponent(component.duplicate())
    else
        component.duplicate()

    // With replace false, the appended component keeps its own attributes and only takes unset
    // (null) ones from the previous part.
    currentInternal.copyFormattingInternal(previous, ComponentBuilder.FormatRetention.ALL, false)
    return this
}

fun BaseComponent.copyFormattingInternal(
    component: BaseComponent,
    retention: ComponentBuilder.FormatRetention,
    replace: Boolean
) {
    if (retention == ComponentBuilder.FormatRetention.EVENTS || retention == ComponentBuilder.FormatRetention.ALL) {
        if (replace || clickEvent == null) {
            clickEvent = component.clickEvent
        }

        if (replace || hoverEvent == null) {
            hoverEvent = component.hoverEvent
        }
    }

    if (retention == ComponentBuilder.FormatRetention.FORMATTING || retention == ComponentBuilder.FormatRetention.ALL) {
        if (replace || color == null) {
            // Raw getters copy only values set on the component itself, not those inherited from a
            // parent.
            color = component.colorRaw
        }

        if (replace || isBoldRaw == null) {
            isBold = component.isBoldRaw
        }

        if (replace || isItalicRaw == null) {
            isItalic = component.isItalicRaw
        }

        if (replace || isUnderlinedRaw == null) {
            isUnderlined = component.isUnderlinedRaw
        }

        if (replace || isStrikethroughRaw == null) {
            isStrikethrough = component.isStrikethroughRaw
        }

        if (replace || isObfuscatedRaw == null) {
            isObfuscated = component.isObfuscatedRaw
        }

        if (replace || insertion == null) {
            insertion = component.insertion
        }
    }
}
