// Stand-in (stubs/) for the Bukkit API type of this name: only what the library calls and the host needs.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class InventoryView {
    private final Inventory top;
    private final Inventory bottom;
    private final HumanEntity player;
    private boolean closed;

    public InventoryView(Inventory top, Inventory bottom, HumanEntity player) {
        this.top = top;
        this.bottom = bottom;
        this.player = player;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public Inventory getBottomInventory() {
        return bottom;
    }

    public HumanEntity getPlayer() {
        return player;
    }

    // Raw slots count the top inventory first; a bottom raw slot maps into the player's own inventory.
    public int convertSlot(int rawSlot) {
        return rawSlot < top.getSize() ? rawSlot : rawSlot - top.getSize();
    }

    public ItemStack getItem(int rawSlot) {
        return (rawSlot < top.getSize() ? top : bottom).getItem(convertSlot(rawSlot));
    }

    // Fires InventoryCloseEvent once, however often it is closed.
    public void close() {
        if (closed) return;
        closed = true;
        player.closed(this);
        player.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this));
    }
}
