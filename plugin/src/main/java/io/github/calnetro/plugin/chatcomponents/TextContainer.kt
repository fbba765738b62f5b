package io.github.calnetro.plugin.chatcomponents

import net.md_5.bungee.api.chat.TextComponent

/**
 * A wrapper for [TextComponent] to append text to the [TextComponent.text].
 * */
@JvmInline
@ChatComponentsDslMarker
value class TextContainer(override val component: TextComponent = TextComponent("")): ChatComponentContainer {
    /**
     * Appends [char] to internal [component]'s [TextComponent.text] and returns this container.
     * */
    override fun append(char: Char): TextContainer {
        component.text += char
        return this
    }

    /**
     * Appends [this] string to internal [component]'s [TextComponent.text] and returns the container.
     * */
    operator fun String.unaryPlus(): TextContainer {
        // Lets +"text" inside a builder block append to this text.
        return append(this)
    }

    /**
     * Appends [sequence] string to internal [component]'s [TextComponent.text] and returns this container.
     * */
    override fun append(sequence: CharSequence): TextContainer  {
        component.text += sequence
        return this
    }

    /**
     * Appends [sequence] to internal [component]'s [TextComponent.text] and returns this container.
     * */
    override fun append(sequence: CharSequence, start: Int, end: Int): TextContainer {
        val s = sequence.toString()
        // Bounds follow java.lang.Appendable: end is exclusive, and a bad range throws before the
        // text changes.
        if (start < 0 || start > end || end > s.length) throw IndexOutOfBoundsException(
            "start $start, end $end, s.length() ${s.length}"
        )
        // j tracks the text length. E.g. text "hi", sequence "abc", start 0, end 2 gives "hiab".
        var j = component.text.length
        for (i in start until end) {
            // One slot longer than the current text, so the new char lands at its end
            val arr = component.text.toCharArray().copyOf(j + 1)
            arr[j] = s[i]
            component.text = arr.joinToString("")
            j++
        }
        return this
    }
}
