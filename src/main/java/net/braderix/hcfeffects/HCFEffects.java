/*
 * Bukkit plugin entry point: onEnable prints a console banner, binds each effect command and the
 * main command to its executor, registers the inventory click listener, then writes the default
 * config. Every executor except the main command gets this instance and reads config only when a
 * command runs, so the config being saved last in startup doesn't affect them. getGuiItems turns
 * config material names into Materials for the menu each time it is called.
 */
package net.braderix.hcfeffects;

import java.util.HashMap;
import java.util.logging.Logger;

import net.braderix.hcfeffects.commands.FireresCommand;
import net.braderix.hcfeffects.commands.HasteCommand;
import net.braderix.hcfeffects.commands.HcfeffectsCommand;
import net.braderix.hcfeffects.commands.InvisCommand;
import net.braderix.hcfeffects.commands.MenuCommand;
import net.braderix.hcfeffects.commands.NvCommand;
import net.braderix.hcfeffects.commands.SpeedCommand;
import net.braderix.hcfeffects.event.InventoryClick;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class HCFEffects extends JavaPlugin {

    /**
     * Shared map that getGuiItems refills on every call, so the same six keys always hold the
     * values from the config as last loaded.
     */
    HashMap<String, Material> guiItems = new HashMap<String, Material>();
    public HashMap<String, Material> getGuiItems(){
        // matchMaterial turns a name such as "SUGAR" into Material.SUGAR and gives null for a name
        // it doesn't recognise, so a mistyped config entry stores null under its key.
        guiItems.put("speedItem", Material.matchMaterial(config().getString("Speed.GUI-Item")));
        guiItems.put("fireresItem", Material.matchMaterial(config().getString("Fire-Resistance.GUI-Item")));
        guiItems.put("invisItem", Material.matchMaterial(config().getString("Invisibility.GUI-Item")));
        guiItems.put("hasteItem", Material.matchMaterial(config().getString("Haste.GUI-Item")));
        guiItems.put("nvItem", Material.matchMaterial(config().getString("Night-Vision.GUI-Item")));
        guiItems.put("closeItem", Material.matchMaterial(config().getString("GUI.Close-Item")));
        return guiItems;
    }
    public void onEnable()
    {
        // Only the version is read from the descriptor, for the banner line.
        PluginDescriptionFile pdfFile = this.getDescription();

            Bukkit.getConsoleSender().sendMessage(ChatUtil.prefixColorize("&9--------------------")); // Starter Space
            Bukkit.getConsoleSender().sendMessage(ChatUtil.prefixColorize("&bHCFEffects &fmade by &bExampleDev")); // Plugin name, By, & version
            Bukkit.getConsoleSender().sendMessage(ChatUtil.prefixColorize("&b&lVersion: &f" + pdfFile.getVersion()));
            Bukkit.getConsoleSender().sendMessage(ChatUtil.prefixColorize("&bLoading commands...")); // Command message

        // Commands are bound before the config is saved; this is harmless because executors read
        // the config only when invoked, never at registration.
        registerCommands();
            Bukkit.getConsoleSender().sendMessage(ChatUtil.prefixColorize("&bLoading events...")); // Event registration message

        registerEvents();
            Bukkit.getConsoleSender().sendMessage(ChatUtil.prefixColorize("&bLoading config...")); // Config registration message

        // saveDefaultConfig copies the bundled config.yml into the data folder only when no file
        // exists there, so an edited config is kept.
        registerConfig();

            Bukkit.getConsoleSender().sendMessage(ChatUtil.prefixColorize("&bPlugin loaded successfully!")); // Loading complete message
            Bukkit.getConsoleSender().sendMessage(ChatUtil.prefixColorize("&9--------------------")); // Ending Space


    }

    public void onDisable()
    {
        PluginDescriptionFile pdfFile = this.getDescription();
        Logger logger = this.getLogger();

        logger.info( pdfFile.getName() + " has been disabled (V." + pdfFile.getVersion() + ")" );
    }

    /**
     * Each name passed to getCommand must be declared in plugin.yml, otherwise getCommand returns
     * null and setExecutor throws during enable.
     */
    public void registerCommands(){
        //Command Registering//
        getCommand("speed").setExecutor(new SpeedCommand(this));
        getCommand("fireres").setExecutor(new FireresCommand(this));
        getCommand("invis").setExecutor(new InvisCommand(this));
        getCommand("haste").setExecutor(new HasteCommand(this));
        getCommand("nv").setExecutor(new NvCommand(this));
        getCommand("effects").setExecutor(new MenuCommand(this));
        // The main command gets no plugin reference; its subcommands look the plugin up through
        // JavaPlugin.getPlugin instead.
        getCommand("HcfEffects").setExecutor(new HcfeffectsCommand());
    }

    private FileConfiguration config() {
        // Resolves the registered plugin instance, which is this one, and returns its live
        // configuration.
        return JavaPlugin.getPlugin(HCFEffects.class).getConfig();
    }

    private void registerConfig(){
        saveDefaultConfig();
    }

    private void registerEvents(){
        // The listener is given this instance so it can reach the plugin's methods when an
        // inventory click arrives.
        PluginManager pm = getServer().getPluginManager(); //checks plugin manager to run methods
        pm.registerEvents(new InventoryClick(this), this);
    }
}
