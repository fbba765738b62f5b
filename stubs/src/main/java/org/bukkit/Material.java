// Stand-in (stubs/) for the Bukkit API type of this name: only what the library calls and the host needs.
package org.bukkit;

public enum Material {
    AIR(0), STONE(64), DIRT(64), OAK_LOG(64), GLASS_PANE(64), RED_WOOL(64), GREEN_WOOL(64), BLUE_WOOL(64),
    DIAMOND(64), EMERALD(64), GOLD_INGOT(64), IRON_INGOT(64), APPLE(64), BREAD(64), PAPER(64), BOOK(64),
    CLOCK(64), COMPASS(64), BARRIER(64), MAP(64), FILLED_MAP(64), ENDER_PEARL(16), SNOWBALL(16), DIAMOND_SWORD(1);

    private final int maxStackSize;

    Material(int maxStackSize) {
        this.maxStackSize = maxStackSize;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public NamespacedKey getKey() {
        return new NamespacedKey("minecraft", name().toLowerCase());
    }
}
