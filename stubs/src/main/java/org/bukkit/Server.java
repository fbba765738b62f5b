// Stand-in (stubs/) for the Bukkit server: a plain working host that keeps its state in memory. Creating one makes it
// the server behind Bukkit.getServer(); the host calls (join, loadPlugin, tabComplete, tick) play the client's part.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.generator.ChunkGenerator.ChunkData;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.map.MapView;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final CommandMap commandMap = new CommandMap();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<UUID, Player> onlinePlayers = new LinkedHashMap<>();
    private final Map<UUID, OfflinePlayer> knownPlayers = new LinkedHashMap<>();
    private final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Set<Recipe> recipes = new LinkedHashSet<>();
    private final List<MapView> maps = new ArrayList<>();
    private final Spigot spigot = new Spigot();

    public Server() {
        // Every new Server here replaces the previous one behind Bukkit.getServer(), whereas
        // Bukkit.setServer refuses to replace a server once one is set.
        Bukkit.server = this;
    }

    // Host side: a player joins and is online until it quits or is kicked.
    public Player join(String name) {
        Player player = new Player(this, name);
        onlinePlayers.put(player.getUniqueId(), player);
        knownPlayers.put(player.getUniqueId(), player);
        return player;
    }

    // Host side: an entity is spawned (Entity's constructor calls this); a player leaving is removed.
    public void addEntity(Entity entity) {
        entities.put(entity.getUniqueId(), entity);
    }

    public void leave(Player player) {
        onlinePlayers.remove(player.getUniqueId());
        entities.remove(player.getUniqueId());
    }

    // Host side: instantiates the plugin, gives it a data folder under pluginsFolder and enables it.
    public <T extends JavaPlugin> T loadPlugin(Class<T> type, File pluginsFolder) throws ReflectiveOperationException {
        T plugin = type.getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, type.getSimpleName()));
        plugin.onEnable();
        return plugin;
    }

    // Host side: the proposals that the command gives for a typed line, as Tab does.
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ", -1);
        Command command = commandMap.getCommand(words[0]);
        if (command == null) return List.of();
        return command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    // Host side: runs the scheduler's tick.
    public void tick() {
        scheduler.tick();
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.replaceFirst("^/", "").split(" ");
        Command command = commandMap.getCommand(words[0]);
        if (command == null) return false;
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    public PluginCommand getPluginCommand(String name) {
        return commandMap.getCommand(name) instanceof PluginCommand command ? command : null;
    }

    public CommandMap getCommandMap() {
        return commandMap;
    }

    public Inventory createInventory(InventoryHolder holder, int size) {
        return new Inventory(holder, size, null);
    }

    public Inventory createInventory(InventoryHolder holder, int size, String title) {
        return new Inventory(holder, size, title);
    }

    public Inventory createInventory(InventoryHolder holder, InventoryType type) {
        return new Inventory(holder, type.getDefaultSize(), null);
    }

    public Inventory createInventory(InventoryHolder holder, InventoryType type, String title) {
        return new Inventory(holder, type.getDefaultSize(), title);
    }

    public Spigot spigot() {
        return spigot;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return List.copyOf(onlinePlayers.values());
    }

    public OfflinePlayer[] getOfflinePlayers() {
        return knownPlayers.values().toArray(new OfflinePlayer[0]);
    }

    public OfflinePlayer getOfflinePlayer(UUID id) {
        OfflinePlayer known = knownPlayers.get(id);
        if (known != null) return known;
        return new OfflinePlayer() {
            public String getName() {
                return null;
            }

            public UUID getUniqueId() {
                return id;
            }
        };
    }

    public Player getPlayer(UUID id) {
        return onlinePlayers.get(id);
    }

    public Entity getEntity(UUID id) {
        return entities.get(id);
    }

    public List<Player> matchPlayer(String name) {
        List<Player> matches = new ArrayList<>();
        for (Player player : onlinePlayers.values()) {
            if (player.getName().equalsIgnoreCase(name)) return List.of(player);
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())) matches.add(player);
        }
        return matches;
    }

    public int broadcastMessage(String message) {
        onlinePlayers.values().forEach(player -> player.sendMessage(message));
        return onlinePlayers.size();
    }

    public int broadcast(String message, String permission) {
        int count = 0;
        for (Player player : onlinePlayers.values()) {
            if (!player.hasPermission(permission)) continue;
            player.sendMessage(message);
            count++;
        }
        return count;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public World createWorld(WorldCreator creator) {
        return worlds.computeIfAbsent(creator.name(), World::new);
    }

    public boolean unloadWorld(World world, boolean save) {
        // save is ignored here; in Bukkit it decides whether the world is written out before it is
        // unloaded.
        return worlds.remove(world.getName(), world);
    }

    public ChunkData createChunkData(World world) {
        return new ChunkData(world);
    }

    public MapView createMap(World world) {
        MapView map = new MapView(maps.size(), world);
        maps.add(map);
        return map;
    }

    // An explorer map is a new map of the world, handed out as a filled map item.
    public ItemStack createExplorerMap(World world, Location location, StructureType structureType) {
        return createExplorerMap(world, location, structureType, 100, true);
    }

    public ItemStack createExplorerMap(World world, Location location, StructureType structureType, int radius,
                                       boolean findUnexplored) {
        // Location, structure type, radius and findUnexplored are ignored here: the method only
        // adds a new map of the world and returns a plain filled map item. Bukkit instead searches
        // from the location for a structure of that type.
        createMap(world);
        return new ItemStack(Material.FILLED_MAP);
    }

    public boolean addRecipe(Recipe recipe) {
        return recipes.add(recipe);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public class Spigot {
        public void broadcast(BaseComponent... components) {
            onlinePlayers.values().forEach(player -> player.spigot().sendMessage(components));
        }
    }
}
