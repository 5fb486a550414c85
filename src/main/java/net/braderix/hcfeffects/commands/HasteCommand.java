/*
 * Toggles Haste (FAST_DIGGING) for the player who runs the command. Only players can run it; an
 * optional cooldown keyed by player name is checked and stamped first, then permission, then the
 * effect is added with the configured duration and amplifier or removed if present. Config values
 * are read on each call, so changes after a reload apply at once.
 */
package net.braderix.hcfeffects.commands;

import java.util.HashMap;

import net.braderix.hcfeffects.ChatUtil;
import net.braderix.hcfeffects.HCFEffects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class HasteCommand implements CommandExecutor {

    /**
     * Player name to millisecond time of the last use past the cooldown; held only in this
     * executor and never pruned.
     */
    public HashMap<String, Long> cooldowns = new HashMap<String, Long>();

    public final HCFEffects hcfEffects;

    public HasteCommand(HCFEffects hcfEffects)
    {
        this.hcfEffects = hcfEffects; //gets main class
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        String systemPrefix = hcfEffects.getConfig().getString("Prefix");
        if(!(commandSender instanceof Player)) { //making sure the sender is a player
            commandSender.sendMessage(ChatUtil.prefixColorize("&cOnly players can execute this command"));
            // A false return makes Bukkit print the usage text defined in plugin.yml.
            return false;
        }
        //Command
        Player player =  (Player) commandSender;
        //Cooldown feature
        if (hcfEffects.getConfig().getBoolean("Haste.CoolDown-Enabled")) {
            int cooldownTime = hcfEffects.getConfig().getInt("Haste.CoolDown");
            if (cooldowns.containsKey(player.getName())) {
                // Seconds are truncated before subtracting: stamped at 5,000,999 ms gives 5000,
                // CoolDown 10, now 5,004,000 ms gives 5004, so 5000 + 10 - 5004 = 6 seconds
                // remain.
                long secondsLeft = ((cooldowns.get(player.getName()) / 1000) + cooldownTime) - (System.currentTimeMillis() / 1000);
                if (secondsLeft > 0) {
                    player.sendMessage(ChatUtil.prefixColorize("&cYou can't use that command for another " + secondsLeft + " &cseconds!"));
                    return true;
                }
            }
            cooldowns.put(player.getName(), System.currentTimeMillis());
        }

        //Haste Effect
        if ( !player.hasPermission("hcfeffect.haste")) { // checks if it has permission
            // Sent without the Prefix, unlike the effect messages.
            player.sendMessage(ChatUtil.prefixColorize(hcfEffects.getConfig().getString("No-Permission")));
            return true;
        }

        else if (!player.hasPotionEffect(PotionEffectType.FAST_DIGGING)) { //checks if player already has haste effect
            player.sendMessage(ChatUtil.prefixColorize(systemPrefix+hcfEffects.getConfig().getString("Haste.Message")));
            // Config seconds times 20 ticks per second, e.g. 30 seconds becomes 600 ticks.
            int hasteDuration = hcfEffects.getConfig().getInt("Haste.Duration") * 20; //gets config duration in seconds and converts it to ticks
            int hasteAmplifier = hcfEffects.getConfig().getInt("Haste.Amplifier"); //gets config amplifier
            player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, hasteDuration, hasteAmplifier)); //adds effect to player
        } else  {
            // Second use while active strips the effect, and this still counts as a use for the
            // cooldown.
            player.removePotionEffect(PotionEffectType.FAST_DIGGING); //removes haste effect if player already has effect
            player.sendMessage(ChatUtil.prefixColorize(systemPrefix+hcfEffects.getConfig().getString("Haste.Removed")));
            return true;
        }

        return true;

    }
}
