// Stand-in (stubs/) for the Bukkit API type of this name, with the host calls of a player using inventories.
package org.bukkit.entity;

import java.util.Set;
import org.bukkit.Server;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class HumanEntity extends Entity implements InventoryHolder {
    private final Inventory inventory = new Inventory(this, 36, null);
    private InventoryView openView;
    private ItemStack itemOnCursor;

    public HumanEntity(Server server) {
        super(server);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public InventoryView getOpenInventory() {
        return openView;
    }

    public ItemStack getItemOnCursor() {
        return itemOnCursor;
    }

    public void setItemOnCursor(ItemStack item) {
        itemOnCursor = item;
    }

    // A new inventory closes the one open before.
    public InventoryView openInventory(Inventory top) {
        closeInventory();
        openView = new InventoryView(top, inventory, this);
        return openView;
    }

    // Host side: the player closes the open inventory.
    public void closeInventory() {
        if (openView != null) openView.close();
    }

    // Called by InventoryView.close().
    public void closed(InventoryView view) {
        if (openView == view) openView = null;
    }

    // Host side: the player clicks a raw slot of the open view; the action follows from the cursor and the slot.
    public InventoryClickEvent click(int rawSlot, ClickType click) {
        ItemStack current = openView.getItem(rawSlot);
        InventoryAction action = itemOnCursor != null ? InventoryAction.PLACE_ALL
                : current != null ? InventoryAction.PICKUP_ALL : InventoryAction.NOTHING;
        return click(rawSlot, click, action);
    }

    public InventoryClickEvent click(int rawSlot, ClickType click, InventoryAction action) {
        InventoryClickEvent event = new InventoryClickEvent(openView, rawSlot, click, action);
        server.getPluginManager().callEvent(event);
        return event;
    }

    // Host side: the player drags the cursor over raw slots of the open view.
    public InventoryDragEvent drag(Set<Integer> rawSlots) {
        InventoryDragEvent event = new InventoryDragEvent(openView, rawSlots);
        server.getPluginManager().callEvent(event);
        return event;
    }
}
