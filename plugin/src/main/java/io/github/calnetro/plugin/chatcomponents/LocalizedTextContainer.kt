package io.github.calnetro.plugin.chatcomponents

import net.md_5.bungee.api.chat.TranslatableComponent

/**
 * Wraps a [TranslatableComponent] allowing to set the language key and
 * modifying [BaseComponent] properties fluently in Kotlin.
 */
@JvmInline
@ChatComponentsDslMarker
public value class LocalizedTextContainer(override val component: TranslatableComponent = TranslatableComponent("")) :
    ChatComponentContainer {
    /**
     * The shared component is changed in place, and the new wrapper holds that same instance.
     */
    override fun append(csq: CharSequence, start: Int, end: Int): LocalizedTextContainer = LocalizedTextContainer(appendRange(csq, start, end))

    override fun append(csq: CharSequence): LocalizedTextContainer = LocalizedTextContainer(appendSequence(csq))

    /**
     * Unlike the other overloads, this returns this same container typed as Appendable, not a new
     * LocalizedTextContainer.
     */
    override fun append(c: Char): Appendable = appendChar(c)

    /**
     * Appends the characters of [csq] from [start] until [end] to the underlying language key.
     */
    private fun appendRange(csq: CharSequence, start: Int, end: Int): TranslatableComponent {
        var i = start
        // Characters go after the existing key: "a.b" plus "xcy" from 1 to 2 gives "a.bc".
        var j = component.translate.length
        val s = csq.toString()

        // Validated before any write, so an invalid range throws and leaves the key untouched. An
        // empty range adds nothing.
        if (!(start >= 0 && start <= end && end <= s.length))
            throw IndexOutOfBoundsException("start $start, end $end, s.length() ${s.length}")

        // Grow the array by one slot before writing the next character at its end.
        while (i < end) component.translate = component.translate.toCharArray().copyOf(j + 1).apply {
            set(j++, s[i++])
        }.joinToString("")

        return component
    }

    /**
     * Appends [csq] to the underlying language key.
     */
    private fun appendSequence(csq: CharSequence): TranslatableComponent = component.apply {
        translate += csq.toString()
    }

    private fun appendChar(c: Char): Appendable {
        component.translate += c
        return this
    }

    /**
     * Appends the string to the underlying language key.
     */
    public operator fun String.unaryPlus(): TranslatableComponent =
        appendSequence(this)
}
