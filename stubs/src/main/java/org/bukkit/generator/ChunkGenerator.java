// Stand-in (stubs/) for the Bukkit API type of this name: only what the library calls and the host needs.
package org.bukkit.generator;

import org.bukkit.World;

public abstract class ChunkGenerator {
    // The blocks of one chunk that a generator fills, for its world.
    public static class ChunkData {
        private final World world;

        public ChunkData(World world) {
            this.world = world;
        }

        public World getWorld() {
            return world;
        }
    }
}
