/*
 * Tests build GUIs with the gui builder, show them to a player and check the top inventory
 * contents and the events list that handlers append to. The actions covered are simulated clicks,
 * drags, edits, quitting and closing. The init block prepares the GUI runtime with a throwaway
 * plugin before any GUI is shown. closeAll runs after every test, so no view stays open into the
 * next one. Slots run row by row, nine to a row, so row r and column c give slot r × 9 + c.
 */
package io.github.calnetro.plugin

import io.github.calnetro.plugin.gui.closeGui
import io.github.calnetro.plugin.gui.closeGuis
import io.github.calnetro.plugin.gui.openedGuiView
import io.github.calnetro.plugin.gui.setupRuntimeForGui
import io.github.calnetro.plugin.gui.showGui
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertSame
import kotlin.test.assertTrue
import org.bukkit.Material
import org.bukkit.Server
import org.bukkit.enchantments.Enchantment
import org.bukkit.event.inventory.ClickType
import org.bukkit.event.inventory.InventoryAction
import org.bukkit.inventory.ItemFlag
import org.bukkit.inventory.ItemStack
import org.bukkit.plugin.java.JavaPlugin

class GuiTest {
    private val server = Server()
    private val player = server.join("Alice")
    private val events = mutableListOf<String>()

    init {
        object : JavaPlugin() {}.setupRuntimeForGui()
    }

    @AfterTest
    fun closeAll() = player.closeGuis()

    private fun top() = player.openInventory.topInventory.contents.map { it?.type }

    @Test
    fun `a shown GUI holds its items, runs its button and closes`() {
        val menu = gui(3) {
            title = "Menu"
            0.arrange(0).element(ItemStack(Material.DIAMOND)) {
                name = "Gem"
                lore = mutableListOf("shiny")
                enchantment = mutableMapOf(Enchantment.MENDING to 1)
                // The second assignment replaces the whole map, so only SHARPNESS 9 is expected on
                // the item.
                enchantment = mutableMapOf(Enchantment.SHARPNESS to 9)
                flags = setOf(ItemFlag.HIDE_ENCHANTS)
                isUnbreakable = true
                onLoaded { events += "element loaded" }
            }
            1.arrange(4).button(ItemStack(Material.EMERALD)) { action { events += "button ${player.name}" } }
            2.row(ItemStack(Material.GLASS_PANE))
            onLoaded { events += "gui loaded" }
            onClosing { events += "closing" }
        }
        val view = player.showGui(menu)
        assertSame(view, player.openedGuiView)
        assertEquals("Menu", player.openInventory.topInventory.title)
        // Three rows give 27 slots. 0.arrange(0) is slot 0, 1.arrange(4) is 9 + 4 = 13, and row 2
        // fills 18 through 26; fill's end index of 27 is exclusive.
        val expected = arrayOfNulls<Material>(27).also {
            it[0] = Material.DIAMOND; it[13] = Material.EMERALD; it.fill(Material.GLASS_PANE, 18, 27)
        }
        assertEquals(expected.asList(), top())
        val gem = player.openInventory.topInventory.getItem(0)!!.itemMeta!!
        assertEquals(listOf("Gem", listOf("shiny"), mapOf(Enchantment.SHARPNESS to 9), setOf(ItemFlag.HIDE_ENCHANTS), true),
            listOf(gem.displayName, gem.lore, gem.enchants, gem.itemFlags, gem.isUnbreakable))

        // The click on the button must come back cancelled, and its action runs. The loaded
        // callbacks ran when the GUI was shown, element before GUI, and closing then fires
        // onClosing.
        assertTrue(player.click(13, ClickType.LEFT).isCancelled)
        player.closeInventory()
        assertEquals(listOf("element loaded", "gui loaded", "button Alice", "closing"), events)
        assertNull(player.openedGuiView)
        assertNull(player.openInventory)
    }

    @Test
    fun `element handlers get the clicks that match them`() {
        player.showGui(gui(1) {
            0.arrange(0).element(ItemStack(Material.BOOK)) {
                repeat(2) { onLeftClick { _, _ -> events += "left" } }
                onRightClick { _, _ -> events += "right" }
                onShiftLeftClick { _, _ -> events += "shift" }
                onClick { _, click, action -> events += "$click $action" }
                onPickupItem { _, item -> events += "pickup ${item.type}" }
                onPlaceItem { _, item -> events += "place ${item.type}" }
            }
        })
        player.click(0, ClickType.LEFT)
        player.click(0, ClickType.RIGHT, InventoryAction.NOTHING)
        player.itemOnCursor = ItemStack(Material.APPLE)
        player.click(0, ClickType.SHIFT_LEFT)
        // For each click, the specific handlers run first, then onClick with its click and action,
        // then pickup or place. LEFT with an empty cursor picks up the book, RIGHT with NOTHING
        // moves no item, and SHIFT_LEFT with an apple on the cursor places the apple.
        assertEquals(listOf("left", "left", "LEFT PICKUP_ALL", "pickup BOOK", "right", "RIGHT NOTHING",
            "shift", "SHIFT_LEFT PLACE_ALL", "place APPLE"), events)
    }

    @Test
    fun `the player's own inventory is frozen, shift-clicked, dragged and gathered by the rules`() {
        player.showGui(gui(1) {})
        // In a one-row GUI the top holds slots 0 to 8, so slot 9 is the first slot of the player's
        // own inventory, which is frozen by default.
        assertTrue(player.click(9, ClickType.LEFT).isCancelled)
        assertTrue(player.drag(setOf(9, 10)).isCancelled)
        player.closeGuis()

        val own = player.inventory
        listOf(40, 30, 10).forEachIndexed { slot, amount -> own.setItem(slot, ItemStack(Material.DIAMOND, amount)) }
        own.setItem(3, ItemStack(Material.DIRT, 5))
        player.showGui(gui(1, freezesPlayerInventory = false) {})
        assertFalse(player.click(9, ClickType.LEFT).isCancelled)
        assertTrue(player.click(9, ClickType.SHIFT_RIGHT).isCancelled)
        assertFalse(player.drag(setOf(9, 10)).isCancelled)
        // A drag that touches slot 8 reaches into the GUI and is refused, while a drag wholly
        // inside the player's inventory is allowed. Shift-clicks and double clicks are refused
        // too.
        assertTrue(player.drag(setOf(8, 9)).isCancelled)
        assertTrue(player.click(9, ClickType.DOUBLE_CLICK).isCancelled)
        // The 80 diamonds stay 80. Slot 0 fills to the stack limit of 64 by taking 24 from slot 1,
        // slot 2 keeps 10, and the dirt in slot 3 is untouched.
        assertEquals(listOf(64, 6, 10, 5), (0..3).map { own.getItem(it)!!.amount })
    }

    @Test
    fun `edits show in the open view, and quitting or closeGui closes it once`() {
        val menu = gui(2) {
            0.arrange(0).element(ItemStack(Material.DIAMOND))
            0.arrange(1).button(ItemStack(Material.EMERALD)) { action { events += "moved button" } }
            1.row(ItemStack(Material.PAPER))
            onClosing { events += "closing" }
        }
        val view = player.showGui(menu)
        view.gui {
            0.arrange(0).delete()
            0.arrange(1).moveTo(0.arrange(8))
            0.arrange(4).update(ItemStack(Material.APPLE)) {}
            1.deleteRow()
        }
        // After the edits, only the apple at slot 4 and the button moved from slot 1 to 8 remain,
        // and deleting row 1 cleared slots 9 to 17.
        assertEquals(arrayOfNulls<Material>(18).also { it[4] = Material.APPLE; it[8] = Material.EMERALD }.asList(), top())
        player.click(8, ClickType.LEFT)
        // Slot 1 no longer holds the button, so this click adds no event. Quitting closes the view
        // once, adding a single "closing".
        player.click(1, ClickType.LEFT)
        player.quit()
        assertEquals(listOf("moved button", "closing"), events)
        assertNull(player.openedGuiView)

        val other = server.join("Bob")
        other.showGui(menu)
        other.closeGui(menu)
        assertNull(other.openedGuiView)
        assertNull(other.openInventory)
    }

    @Test
    fun `an animated icon cycles in the open view and stops when it closes`() {
        val view = player.showGui(gui(1) { 0.arrange(0).linearAnimatedIcon(20, Material.RED_WOOL, Material.BLUE_WOOL) })
        val shown = mutableSetOf<Material?>()
        val deadline = System.currentTimeMillis() + 5000
        // The icon changes without any call to server.tick, so the loop polls slot 0 every 5 ms
        // until both colours have shown or five seconds pass.
        while (shown.size < 2 && System.currentTimeMillis() < deadline) shown += top()[0].also { Thread.sleep(5) }
        assertEquals(setOf<Material?>(Material.RED_WOOL, Material.BLUE_WOOL), shown)

        val inventory = player.openInventory.topInventory
        view.close()
        assertFalse(view.isShown)
        Thread.sleep(60)
        val last = inventory.getItem(0)
        Thread.sleep(100)
        // The sample is taken only after a 60 ms pause following close, and the slot must still
        // hold the very same item object 100 ms later, so any further change of the icon fails the
        // test.
        assertSame(last, inventory.getItem(0))
    }
}
