// Stand-in for a Bukkit server (see README): loads one plug-in, then runs a player's typed commands and clicks.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    public final CommandSender console = new CommandSender("CONSOLE");
    public JavaPlugin plugin;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();

    public Server() {
        console.setOp(true);
        // Each new Server replaces the one Bukkit.getServer() returns, so a test can load twice;
        // Bukkit itself lets its server be set only once.
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /**
     * Reads plugin.yml through the loader, registers its commands, creates its main class with
     * pluginsFolder/name as data folder, and enables it.
     */
    public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
            Object usage = command.getValue() == null ? null : command.getValue().get("usage");
            commands.put(command.getKey().toLowerCase(), new PluginCommand(command.getKey(), usage == null ? "" : usage.toString()));
        }
        plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        // Only onEnable is called; a Bukkit server calls onLoad before it.
        plugin.onEnable();
        return plugin;
    }

    /** Runs a command line for the sender; when the executor returns false, the sender gets the usage. */
    public boolean dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        PluginCommand command = getCommand(words[0]);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            for (String usage : command.getUsage().replace("<command>", words[0]).split("\n")) {
                if (!usage.isEmpty()) {
                    sender.sendMessage(usage);
                }
            }
        }
        return true;
    }

    /** The player clicks a slot of the inventory open now; a slot outside it has no current item. */
    public InventoryClickEvent click(Player player, int slot) {
        Inventory inventory = player.getOpenInventory();
        ItemStack item = null;
        if (slot >= 0 && slot < inventory.getSize()) {
            item = inventory.getItem(slot) == null ? new ItemStack(Material.AIR) : inventory.getItem(slot);
        }
        InventoryClickEvent event = new InventoryClickEvent(player, inventory, item);
        pluginManager.callEvent(event);
        System.out.println("[" + player.getName() + "] click " + slot + (event.isCancelled() ? " cancelled" : " not cancelled"));
        return event;
    }

    /** Starts the plug-in jar given as argument, then reads lines for one player until stop. */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader());
        server.load(loader, new File("plugins"));
        Player player = new Player("Steve");
        System.out.println("Steve is online. Type /<command>, console <command>, click <slot>, op, deop or stop.");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null && !line.trim().equals("stop"); line = input.readLine()) {
            line = line.trim();
            if (line.startsWith("/")) {
                player.performCommand(line.substring(1));
            } else if (line.startsWith("console ")) {
                server.dispatch(server.console, line.substring(8));
            } else if (line.startsWith("click ")) {
                server.click(player, Integer.parseInt(line.substring(6).trim()));
            } else if (line.equals("op") || line.equals("deop")) {
                player.setOp(line.equals("op"));
                System.out.println("Steve is " + (player.isOp() ? "now" : "no longer") + " an operator");
            } else if (!line.isEmpty()) {
                System.out.println("Type /<command>, console <command>, click <slot>, op, deop or stop.");
            }
        }
        server.plugin.onDisable();
    }
}
