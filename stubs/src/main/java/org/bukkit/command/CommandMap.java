// Stand-in (stubs/) for the Bukkit API type of this name: registers each command under prefix:name, its name and its aliases; a taken name or alias stays with its owner.
package org.bukkit.command;

import java.util.HashMap;
import java.util.Map;

public class CommandMap {
    private final Map<String, Command> known = new HashMap<>();

    public boolean register(String fallbackPrefix, Command command) {
        String prefix = fallbackPrefix.toLowerCase();
        known.put(prefix + ":" + command.getName().toLowerCase(), command);
        boolean registered = known.putIfAbsent(command.getName().toLowerCase(), command) == null;
        command.getAliases().forEach(alias -> known.putIfAbsent(alias.toLowerCase(), command));
        return registered;
    }

    public Command getCommand(String name) {
        return known.get(name.toLowerCase());
    }
}
