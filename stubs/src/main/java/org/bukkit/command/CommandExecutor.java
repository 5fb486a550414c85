// Stand-in for the Bukkit API (see README), written from what HCFEffects and the stand-in server call.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
