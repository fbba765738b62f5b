// Stand-in (stubs/) for the Bukkit API type of this name: only what the library calls and the host needs.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Server;

public class Entity {
    protected final Server server;
    private final UUID uniqueId = UUID.randomUUID();
    private boolean gravity = true;

    // Host side: spawns the entity on the server.
    public Entity(Server server) {
        this.server = server;
        server.addEntity(this);
    }

    public Server getServer() {
        return server;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public boolean hasGravity() {
        return gravity;
    }

    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }
}
