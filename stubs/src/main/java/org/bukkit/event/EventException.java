// Stand-in (stubs/) for the Bukkit API type of this name: only what the library calls and the host needs.
// Unchecked here, so that the host's Java code hands it on to the caller of callEvent as it is.
package org.bukkit.event;

public class EventException extends RuntimeException {
    public EventException(Throwable cause) {
        super(cause);
    }
}
