/*
 * Appends components to a ComponentBuilder by reaching its private "current" and "parts" fields
 * through reflection. appendInternal moves the current component into parts and installs a
 * duplicate of the new one as current. It then fills the new component's unset formatting and
 * events from the previous one with copyFormattingInternal.
 */
package io.github.calnetro.plugin

import java.lang.reflect.Field

import kotlin.PublishedApi

import net.md_5.bungee.api.chat.BaseComponent
import net.md_5.bungee.api.chat.ComponentBuilder
import net.md_5.bungee.api.chat.ComponentBuilder.FormatRetention
import net.md_5.bungee.api.chat.TextComponent

// Reflective access to the private "current" field of ComponentBuilder, null if it doesn't exist.
internal val ComponentBuilder.currentFieldInternal: Field?
    get() = try {
        // The field is looked up on every access and opened for reflective get and set.
        javaClass.getDeclaredField("current").also {
            it.isAccessible = true
        }
    } catch (ignored: NoSuchFieldException) {
        null
    }

/**
 * PublishedApi lets public inline functions in this module call this internal getter.
 */
@PublishedApi
internal val ComponentBuilder.partsInternal: MutableList<BaseComponent>
    inline get() = javaClass.getDeclaredField("parts").also { it.isAccessible = true }.get(this) as MutableList<BaseComponent>

internal inline var ComponentBuilder.currentInternal: BaseComponent?
    get() = currentFieldInternal?.get(this) as? BaseComponent
    set(value) {
        // A null value is ignored, so current can be replaced but never cleared here.
        value ?: return
        currentFieldInternal?.set(this, value)
    }

@PublishedApi
internal fun ComponentBuilder.appendInternal(component: BaseComponent): ComponentBuilder {
    // With no current component there is nothing to carry over, so the builder's own append runs.
    return if (currentInternal == null) append(component)
    else {
        // The old current goes into parts first so it stays in the built output.
        currentInternal?.also(partsInternal::add)
        val previous = currentInternal
        currentInternal =
                if (currentFieldInternal?.type?.simpleName == "TextComponent")
                    TextComponent(component.duplicate())
                else component.duplicate()

        previous?.also {
            // With replace false, the new component keeps its own values and only fills unset ones
            // from previous.
            currentInternal?.copyFormattingInternal(previous, FormatRetention.ALL, false)
        }

        this
    }
}

internal fun BaseComponent.copyFormattingInternal(component: BaseComponent,
                                                  retention: FormatRetention,
                                                  replace: Boolean) {
    if (retention == FormatRetention.EVENTS || retention == FormatRetention.ALL) {
        if (replace || clickEvent == null) clickEvent = component.clickEvent
        if (replace || hoverEvent == null) hoverEvent = component.hoverEvent
    }

    if (retention == FormatRetention.FORMATTING || retention == FormatRetention.ALL) {
        // Example: target bold true and italic unset, source bold false and italic true, replace
        // false: the result is bold and italic.
        if (replace || color == null) color = component.colorRaw
        if (replace || isBoldRaw == null) isBold = component.isBoldRaw
        if (replace || isItalicRaw == null) isItalic = component.isItalicRaw
        if (replace || isUnderlinedRaw == null) isUnderlined = component.isUnderlinedRaw
        if (replace || isStrikethroughRaw == null) isStrikethrough = component.isStrikethroughRaw
        if (replace || isObfuscatedRaw == null) isObfuscated = component.isObfuscatedRaw
        if (replace || insertion == null) insertion = component.insertion
    }
}
