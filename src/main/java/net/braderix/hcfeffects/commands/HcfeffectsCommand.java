/*
 * Dispatcher for the main plugin command. A player with no arguments gets a fixed help list;
 * otherwise the first argument is compared case-insensitively with each registered subcommand name
 * and each match runs with the full argument array. Console senders are refused.
 */
package net.braderix.hcfeffects.commands;

import java.util.ArrayList;

import net.braderix.hcfeffects.ChatUtil;
import net.braderix.hcfeffects.SubCommands.GuiCommand;
import net.braderix.hcfeffects.SubCommands.ReloadCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HcfeffectsCommand implements CommandExecutor {

    /**
     * Filled once in the constructor; list order is the order names are compared.
     */
    private ArrayList<SubCommand> subcommands = new ArrayList<SubCommand>();

    public HcfeffectsCommand() {
        subcommands.add(new ReloadCommand());
        subcommands.add(new GuiCommand());
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) { 
        if (!(commandSender instanceof Player)) { //making sure the sender is a player
            commandSender.sendMessage(ChatUtil.prefixColorize("&cYou can only execute this command in-game"));
            // Returning false also shows the usage text from plugin.yml.
            return false;
        }
        //Command
        Player player = (Player) commandSender;
        // The help text is fixed here, so new subcommands or effect commands must be added to it
        // by hand.
        if(args.length == 0){
            player.sendMessage(ChatUtil.prefixColorize("&9&m-----------------------------------"));
            player.sendMessage(ChatUtil.prefixColorize("&b&l  HCF&9&lEffects &7- &bCommands:"));
            player.sendMessage(ChatUtil.prefixColorize("&f• &b/hcfeffects reload &8- &7Reload the config"));
            player.sendMessage(ChatUtil.prefixColorize("&f• &b/hcfeffects gui &8- &7Opens the effects gui"));
            player.sendMessage(ChatUtil.prefixColorize("&f• &b/effects &8- &7Opens the effects gui (alias)"));
            player.sendMessage(ChatUtil.prefixColorize("&f• &b/speed &8- &7Speed Effect"));
            player.sendMessage(ChatUtil.prefixColorize("&f• &b/fireres &8- &7Fire Resistance Effect"));
            player.sendMessage(ChatUtil.prefixColorize("&f• &b/invis &8- &7Invisibility Effect"));
            player.sendMessage(ChatUtil.prefixColorize("&f• &b/nv &8- &7Night Vision Effect"));
            player.sendMessage(ChatUtil.prefixColorize("&f• &b/haste &8- &7Haste Effect"));
            player.sendMessage(ChatUtil.prefixColorize("&9&m-----------------------------------"));
        }
        if(args.length > 0){
            // The loop doesn't stop at the first match, so duplicate names would all run; an
            // unknown first argument sends nothing and still returns true.
            for (int i = 0; i < getSubcommands().size(); i++) {
                if (args[0].equalsIgnoreCase(getSubcommands().get(i).getName())) {
                    // The whole args array is passed on, with the subcommand name still at
                    // args[0].
                    getSubcommands().get(i).perform(player, args);
                }
            }
        }
        return true;
    }

    //Subcommands
    public ArrayList<SubCommand> getSubcommands(){
        return subcommands;
    }
}
