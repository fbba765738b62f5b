// Stand-in (stubs/) for the Bukkit API type of this name: a command declared by a plugin with no executor; typing it does nothing and reports false.
package org.bukkit.command;

public class PluginCommand extends Command {
    public PluginCommand(String name) {
        super(name);
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        return false;
    }
}
