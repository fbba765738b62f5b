/*
 * Appends text to the keybind string of a wrapped KeybindComponent, either through the append
 * overloads or through unary plus on a String. Each append changes the wrapped component in place
 * and returns a new wrapper around that same component, so chained calls all build one keybind.
 */
package io.github.calnetro.plugin.chatcomponents

import net.md_5.bungee.api.chat.KeybindComponent

/**
 * Wraps a [KeybindComponent] allowing to set the value and modifying [BaseComponent] properties fluently in Kotlin.
 */
@JvmInline
@ChatComponentsDslMarker
public value class KeybindContainer(override val component: KeybindComponent = KeybindComponent("")) :
    ChatComponentContainer {
    override fun append(csq: CharSequence, start: Int, end: Int): KeybindContainer = KeybindContainer(
        appendRange(
            csq,
            start,
            end
        )
    )

    override fun append(csq: CharSequence): KeybindContainer = KeybindContainer(
        appendSequence(csq)
    )

    override fun append(c: Char): KeybindContainer = KeybindContainer(
        appendChar(c)
    )


    /**
     * Copies the characters of csq from start until end onto the end of keybind, one at a time.
     * For example, keybind "ab" with csq "xyz", 1 and 3 becomes "abyz".
     */
    private fun appendRange(csq: CharSequence, start: Int, end: Int): KeybindComponent {
        var i = start
        var j = component.keybind.length
        val s = csq.toString()

        // The range is checked before any write, so a bad range throws and leaves keybind
        // unchanged.
        if (!(start >= 0 && start <= end && end <= s.length))
            throw IndexOutOfBoundsException("start $start, end $end, s.length() ${s.length}")

        // Grow the array by one slot before writing the next character at its end.
        while (i < end) component.keybind = component.keybind.toCharArray().copyOf(j + 1).apply {
            set(j++, s[i++])
        }.joinToString("")

        return component
    }

    private fun appendSequence(csq: CharSequence): KeybindComponent = component.apply {
        keybind += csq.toString()
    }

    private fun appendChar(c: Char): KeybindComponent = component.apply {
        keybind += c
    }

    /**
     * Lets +"key" inside a builder append the whole string and return the component.
     */
    public operator fun String.unaryPlus(): KeybindComponent = component.apply {
        appendSequence(this@unaryPlus)
    }
}
