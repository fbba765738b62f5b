// Stand-in (stubs/) for the Bukkit API type of this name: work for the main thread waits for the host's next tick;
// asynchronous work runs at once on a thread of its own.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<Runnable> nextTick = new ArrayList<>();

    public synchronized void runTask(Plugin plugin, Consumer<? super BukkitTask> task) {
        nextTick.add(() -> task.accept(new BukkitTask() {
        }));
    }

    public void runTaskAsynchronously(Plugin plugin, Consumer<? super BukkitTask> task) {
        Thread thread = new Thread(() -> task.accept(new BukkitTask() {
        }));
        thread.setDaemon(true);
        thread.start();
    }

    // Host side: runs the work queued before this tick.
    public void tick() {
        List<Runnable> due;
        synchronized (this) {
            due = new ArrayList<>(nextTick);
            nextTick.clear();
        }
        due.forEach(Runnable::run);
    }
}
