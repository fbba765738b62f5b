/*
 * Converts between a chest slot number and a row (x) and column (y) pair, rejecting columns past 8
 * and, when a GUI is given, rows beyond its row count.
 */
package io.github.calnetro.plugin.gui

import io.github.calnetro.plugin.gui.dsl.GUI
import java.io.Serializable

data class GuiLocation(
    val x: Byte,
    val y: Byte
) : Serializable {
    init {
        if (y > 8)
            throw IllegalArgumentException("gui is too small for y=$y")
    }

    constructor(gui: GUI<*>, x: Byte, y: Byte) : this(x, y) {
        if (x > gui.rows - 1)
            throw IllegalArgumentException("gui is too small for x=$x")
    }

    /**
     * Slot 20 gives x=2, y=2, and toChestSlot returns 2*9+2=20.
     */
    constructor(gui: GUI<*>, chestSlot: Byte) : this(
        gui,
        Math.floor((chestSlot / 9f).toDouble()).toInt().toByte(),
        (chestSlot % 9).toByte()
    )

    internal fun toChestSlot() = x * 9 + y

    companion object {
        private const val serialVersionUID = 6216898842485487799L
    }
}
