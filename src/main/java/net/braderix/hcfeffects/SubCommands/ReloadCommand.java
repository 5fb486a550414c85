/*
 * Handles the "reload" subcommand of the main command: a player with the permission gets the
 * config reloaded from disk and a success message, anyone else gets the No-Permission text. It
 * reaches the plugin through JavaPlugin.getPlugin because the dispatcher constructs it without a
 * plugin reference.
 */
package net.braderix.hcfeffects.SubCommands;

import net.braderix.hcfeffects.ChatUtil;
import net.braderix.hcfeffects.HCFEffects;
import net.braderix.hcfeffects.commands.SubCommand;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ReloadCommand extends SubCommand{

    @Override
    public String getName() {
        return "reload";
    }

    @Override
    public String getDescription() {
        return "reload the plugin";
    }

    @Override
    public String getSyntax() {
        return "/HCFEffects reload";
    }

    @Override
    public void perform(Player player, String args[]) {
        // The prefix is read before the reload, so the success message still carries the old
        // prefix if it was changed on disk.
        String systemPrefix = JavaPlugin.getPlugin(HCFEffects.class).getConfig().getString("Prefix");
        // When dispatched from the main command args[0] is "reload", so the length test passes
        // there and permission decides the branch.
        if(player.hasPermission("hcfeffect.reload") && args.length > 0){
            JavaPlugin.getPlugin(HCFEffects.class).reloadConfig();
            // The message key is read after reloadConfig, so it reflects the new file.
            player.sendMessage(ChatUtil.prefixColorize(systemPrefix + JavaPlugin.getPlugin(HCFEffects.class).getConfig().getString("Reload-Success")));
        }
        else{
            player.sendMessage(ChatUtil.prefixColorize(systemPrefix + JavaPlugin.getPlugin(HCFEffects.class).getConfig().getString("No-Permission")));
        }
		
    }

}
