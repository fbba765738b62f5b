/*
 * Models a chest-style grid of 1 to 6 rows of 9 slots that maps each GuiLocation to a GuiElement,
 * together with a per-GUI session value and load and close handlers. DSL extensions on GuiLocation
 * and Number add, update, delete or move elements, and the row, column and rectangle forms loop
 * over locations built by arrange. Edits change only the elements map. They reach the Bukkit
 * inventory only when updateInventory runs. initializeInventory must run before updateInventory or
 * copy, because both read the lateinit inventory.
 */
package io.github.calnetro.plugin.gui.dsl

import io.github.calnetro.plugin.createInventory
import io.github.calnetro.plugin.gui.GuiLocation
import io.github.calnetro.plugin.gui.dsl.components.ComponentButton
import io.github.calnetro.plugin.gui.dsl.components.ComponentLinearAnimatedIcon
import io.github.calnetro.plugin.gui.dsl.components.GuiComponent
import org.bukkit.Material
import org.bukkit.inventory.Inventory
import org.bukkit.inventory.ItemStack

/**
 * Represents 9-by-k inventory.
 */
@GuiDslMarker
data class GUI<S> @PublishedApi internal constructor(
    val rows: Byte,
    val freezesPlayerInventory: Boolean = true,
    @PublishedApi internal var elements: Map<GuiLocation, GuiElement<S>> = emptyMap(),
    var title: String? = null,
    var session: S,
    var onLoaded: (GuiView<S>.() -> Unit)? = null,
    var onClosing: (GuiView<S>.() -> Unit)? = null
) {
    /**
     * Set only from inside the module. A copied GUI starts at false, since this property is not a
     * constructor parameter.
     */
    var isShown: Boolean = false
        internal set

    /**
     * Reading this before initializeInventory throws UninitializedPropertyAccessException.
     */
    lateinit var inventory: Inventory
        private set

    init {
        // For example, 3 rows gives a 27-slot inventory; 0 or 7 rows fails construction.
        require(rows in 1..6) { "GUI must have from 1 to 6 rows" }
    }

    @PublishedApi
    internal fun initializeInventory() {
        // With no title, the untitled overload is used; either way the size is rows * 9.
        inventory = title?.let { null.createInventory(rows * 9, it) } ?: null.createInventory(rows * 9)
        updateInventory()
    }

    @PublishedApi
    internal fun updateInventory() {
        // Slots without an element are emptied, so deleted or moved elements leave no item behind.
        inventory.contents = arrayOfNulls(rows * 9)
        elements.forEach { (k, v) -> inventory.setItem(k.toChestSlot(), v.item) }
    }

    fun onLoaded(handler: (GuiView<S>.() -> Unit)) {
        onLoaded = handler
    }

    fun onClosing(handler: (GuiView<S>.() -> Unit)) {
        onClosing = handler
    }

    fun GuiLocation.component(guiComponent: GuiComponent<S>) {
        guiComponent.apply(this@GUI, this)
    }

    fun GuiLocation.element(item: ItemStack) {
        element(item, null)
    }

    fun GuiLocation.element(block: GuiElement<S>.() -> Unit) {
        element(null, block)
    }

    /**
     * The block configures the new element before it is stored. Any element already at this
     * location is replaced, and += builds a new map rather than mutating the old one.
     */
    fun GuiLocation.element(item: ItemStack?, block: (GuiElement<S>.() -> Unit)?) {
        val e = GuiElement<S>(item)
        block?.invoke(e)
        elements += this to e
    }

    inline fun GuiLocation.update(defaultItem: ItemStack?, action: GuiElement<S>.() -> Unit) {
        // Creates an element from defaultItem when the location is empty, then runs the action on
        // it. The copied map is assigned back to elements.
        elements = elements.toMutableMap().also { it.getOrPut(this) { GuiElement(defaultItem) }.action() }
    }

    inline fun GuiLocation.update(action: GuiElement<S>.() -> Unit) {
        // Does nothing if the location is empty. The element is changed in place, so the map
        // itself is not replaced.
        elements[this]?.action()
    }

    fun Number.row(item: ItemStack) {
        row(item, null)
    }

    fun Number.row(block: GuiElement<S>.() -> Unit) {
        row(null, block)
    }

    fun Number.row(item: ItemStack?, block: (GuiElement<S>.() -> Unit)?) {
        // Row n fills the nine locations (n,0) through (n,8), each with its own new element.
        for (i in 0 until 9) this@row.arrange(i).element(item, block)
    }

    inline fun Number.updateRow(defaultItem: ItemStack?, action: GuiElement<S>.() -> Unit) {
        for (i in 0 until 9) this@updateRow.arrange(i).update(defaultItem, action)
    }

    inline fun Number.updateRow(action: GuiElement<S>.() -> Unit) {
        for (i in 0 until 9) this@updateRow.arrange(i).update(action)
    }

    fun Number.column(item: ItemStack) {
        column(item, null)
    }

    fun Number.column(block: GuiElement<S>.() -> Unit) {
        column(null, block)
    }

    fun Number.column(item: ItemStack?, block: (GuiElement<S>.() -> Unit)?) {
        // Column n fills (0,n) through (rows-1,n); with 3 rows, 1.column fills (0,1), (1,1) and
        // (2,1).
        for (i in 0 until rows) i.arrange(this@column).element(item, block)
    }

    inline fun Number.updateColumn(defaultItem: ItemStack?, action: GuiElement<S>.() -> Unit) {
        for (i in 0 until rows) i.arrange(this@updateColumn).update(defaultItem, action)
    }

    inline fun Number.updateColumn(action: GuiElement<S>.() -> Unit) {
        for (i in 0 until rows) i.arrange(this@updateColumn).update(action)
    }

    fun rectangle(a: GuiLocation, b: GuiLocation, item: ItemStack? = null, block: (GuiElement<S>.() -> Unit)? = null) {
        // Both corners are inclusive. If a.x > b.x or a.y > b.y, the loop is empty and nothing is
        // added.
        for (x in a.x..b.x) for (y in a.y..b.y) x.arrange(y).element(item, block)
    }

    inline fun updateRectangle(a: GuiLocation, b: GuiLocation, defaultItem: ItemStack? = null, action: GuiElement<S>.() -> Unit) {
        for (x in a.x..b.x) for (y in a.y..b.y) x.arrange(y).update(defaultItem, action)
    }

    inline fun updateRectangle(a: GuiLocation, b: GuiLocation, action: GuiElement<S>.() -> Unit) {
        for (x in a.x..b.x) for (y in a.y..b.y) x.arrange(y).update(action)
    }

    fun GuiLocation.delete() {
        // Removing a location that has no element leaves the map unchanged.
        elements -= this
    }

    fun Number.deleteRow() {
        for (i in 0 until 9) this@deleteRow.arrange(i).delete()
    }

    fun Number.deleteColumn() {
        for (i in 0 until rows) i.arrange(this@deleteColumn).delete()
    }

    fun deleteRectangle(a: GuiLocation, b: GuiLocation) {
        for (x in a.x..b.x) {
            for (y in a.y..b.y) {
                x.arrange(y).delete()
            }
        }
    }

    fun GuiLocation.moveTo(location: GuiLocation) {
        // Any element already at the target is overwritten. If the source is empty, nothing
        // happens, and moving a location onto itself leaves the map as it was.
        elements[this]?.let { elements = elements - this + (location to it) }
    }

    /**
     * Coordinates are narrowed with toByte, so values outside the byte range wrap around.
     */
    fun Number.arrange(y: Number): GuiLocation = GuiLocation(this@GUI, toByte(), y.toByte())

    inline fun Number.forEachRow(action: (GuiLocation) -> Unit) {
        for (i in 0 until 9) action(this@forEachRow.arrange(i))
    }

    inline fun Number.forEachColumn(action: (GuiLocation) -> Unit) {
        for (i in 0 until rows) action(i.arrange(this@forEachColumn))
    }

    inline fun forEachRectangle(a: GuiLocation, b: GuiLocation, action: (GuiLocation) -> Unit) {
        for (x in a.x..b.x) for (y in a.y..b.y) action(x.arrange(y))
    }

    inline fun GuiLocation.button(item: ItemStack, block: ComponentButton<S>.() -> Unit) {
        component(ComponentButton<S>(item).apply(block))
    }

    fun GuiLocation.linearAnimatedIcon(
        intervalMillis: Long,
        vararg items: ItemStack,
        block: (ComponentLinearAnimatedIcon<S>.() -> Unit)? = null
    ) {
        // When a block is given, it configures the component before the component is applied here.
        block?.let {
            component(ComponentLinearAnimatedIcon<S>(intervalMillis, items.asList()).apply(it))
        } ?: component(ComponentLinearAnimatedIcon<S>(intervalMillis, items.asList()))
    }

    fun GuiLocation.linearAnimatedIcon(
        intervalMillis: Long,
        vararg materials: Material,
        block: (ComponentLinearAnimatedIcon<S>.() -> Unit)? = null
    ) {
        // Each material becomes a one-item stack. A lambda is always passed on, and it runs the
        // caller's block only when one was given.
        linearAnimatedIcon(intervalMillis, *materials.map { ItemStack(it) }.toTypedArray()) {
            block?.invoke(this)
        }
    }

    /**
     * Creates copy of this GUI object.
     * **Note**: action scripts are retained as is.
     *
     * @return true clone of this GUI
     */
    fun copy(): GUI<S> {
        val map = mutableMapOf<GuiLocation, GuiElement<S>>()
        // Elements are copied one by one through GuiElement.copy, so the new GUI does not share
        // element objects with this one.
        elements.forEach { (k, v) -> map += k to v.copy() }
        // The generated data-class copy keeps rows, title, handlers and the same session
        // reference.
        val newGui = copy(elements = map, session = session)
        // The new inventory is built directly instead of through initializeInventory. Cloned
        // stacks go into the same indices, and empty slots are left null.
        val newInventory = title?.let { null.createInventory(rows * 9, it) } ?: null.createInventory(rows * 9)
        inventory.forEachIndexed { index, stack -> if (stack != null) newInventory.setItem(index, stack.clone()) }
        newGui.inventory = newInventory
        return newGui
    }

    /**
     * Builds a location from a single slot index rather than from two coordinates.
     */
    fun chestSlot(slot: Number): GuiLocation = GuiLocation(this, slot.toByte())

    companion object {
        private const val serialVersionUID: Long = 5427935450580790094
    }
}
