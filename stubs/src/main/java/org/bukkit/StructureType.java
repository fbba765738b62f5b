// Stand-in (stubs/) for the Bukkit API type of this name: only what the library calls and the host needs.
package org.bukkit;

public enum StructureType {
    VILLAGE, OCEAN_MONUMENT, BURIED_TREASURE
}
