package io.github.calnetro.plugin.chatcomponents

import net.md_5.bungee.api.chat.ScoreComponent

/**
 * A wrapper for [ScoreComponent] to append text to the [ScoreComponent.value].
 * */
@JvmInline
@ChatComponentsDslMarker
value class ScoreContainer(override val component: ScoreComponent): ChatComponentContainer {
    /**
     * Creates [ScoreContainer] wrapping new [ScoreComponent].
     * */
    constructor(name: String, objective: String) : this(ScoreComponent(name, objective))

    /**
     * Appends [sequence] to internal [component]'s [ScoreComponent.value] and returns this container.
     * */
    override fun append(sequence: CharSequence, start: Int, end: Int): ScoreContainer {
        val s = sequence.toString()
        // Same bounds rule as java.lang.Appendable: end is exclusive, start == end appends
        // nothing, and the check runs before any change, so a bad range leaves the value
        // untouched.
        if (start < 0 || start > end || end > s.length) throw IndexOutOfBoundsException(
            "start $start, end $end, s.length() ${s.length}"
        )
        // j always equals the value's current length. E.g. value "ab", sequence "xyz", start 1,
        // end 3 gives "abyz".
        var j = component.value.length
        for (i in start until end) {
            // One slot longer than the current value, so the new char lands at its end
            val arr = component.value.toCharArray().copyOf(j + 1)
            arr[j] = s[i]
            component.value = arr.joinToString("")
            j++
        }
        return this
    }

    /**
     * Appends [char] to internal [component]'s [ScoreComponent.value] and returns this container.
     * */
    override fun append(char: Char): ScoreContainer {
        component.value += char
        return this
    }

    /**
     * Appends [this] string to internal [component]'s [ScoreComponent.value] and returns the container.
     * */
    operator fun String.unaryPlus(): ScoreContainer {
        // Lets +"text" inside a builder block append to this container.
        return append(this)
    }

    /**
     * Appends [sequence] string to internal [component]'s [ScoreComponent.value] and returns this container.
     * */
    override fun append(sequence: CharSequence): ScoreContainer {
        component.value += sequence
        return this
    }
}
