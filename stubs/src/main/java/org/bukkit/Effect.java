// Stand-in (stubs/) for the Bukkit API type of this name: only what the library calls and the host needs.
package org.bukkit;

public enum Effect {
    CLICK1, CLICK2, DOOR_TOGGLE, SMOKE, ENDER_SIGNAL
}
