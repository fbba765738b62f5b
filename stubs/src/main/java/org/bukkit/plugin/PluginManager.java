// Stand-in (stubs/) for the Bukkit API type of this name: only what the library calls and the host needs.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PluginManager {
    private record Registration(Class<? extends Event> type, Listener listener, EventPriority priority,
                                EventExecutor executor, boolean ignoreCancelled) {
    }

    private final List<Registration> registrations = new ArrayList<>();

    public void registerEvent(Class<? extends Event> event, Listener listener, EventPriority priority,
                              EventExecutor executor, Plugin plugin, boolean ignoreCancelled) {
        registrations.add(new Registration(event, listener, priority, executor, ignoreCancelled));
    }

    // Runs the executors registered for the event's class or a superclass, lowest priority first. An executor's
    // EventException reaches the caller.
    public void callEvent(Event event) {
        List<Registration> matching = new ArrayList<>();
        for (Registration r : registrations) if (r.type().isInstance(event)) matching.add(r);
        matching.sort(Comparator.comparing(Registration::priority));
        for (Registration r : matching) {
            if (r.ignoreCancelled() && event instanceof Cancellable c && c.isCancelled()) continue;
            r.executor().execute(r.listener(), event);
        }
    }
}
