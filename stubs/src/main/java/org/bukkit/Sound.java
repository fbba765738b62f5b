// Stand-in (stubs/) for the Bukkit API type of this name: only what the library calls and the host needs.
package org.bukkit;

public enum Sound {
    BLOCK_NOTE_BLOCK_PLING, ENTITY_PLAYER_LEVELUP, UI_BUTTON_CLICK
}
