// Stand-in (stubs/) for the Bukkit API type of this name: a named command with a description and aliases.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Location;

public abstract class Command {
    private final String name;
    private String description = "";
    private List<String> aliases = new ArrayList<>();

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public Command setAliases(List<String> aliases) {
        this.aliases = new ArrayList<>(aliases);
        return this;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    /**
     * Gives no proposals here, whereas Bukkit's default proposes names of online players that
     * start with the last argument.
     */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return List.of();
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args, Location location) {
        return tabComplete(sender, alias, args);
    }
}
