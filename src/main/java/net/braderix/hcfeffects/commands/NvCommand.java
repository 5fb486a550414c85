/*
 * Toggles night vision on the player who runs the command. If the effect is already present it is
 * removed; otherwise it is added with the duration and amplifier from the Night-Vision config
 * section. An optional per-player cooldown is checked first, using the last use time kept in the
 * cooldowns map, and then the hcfeffect.nv permission.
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

public class NvCommand implements CommandExecutor {
    /**
     * Last successful pass through the cooldown gate, in epoch milliseconds, keyed by player name.
     */
    public HashMap<String, Long> cooldowns = new HashMap<>();
    public final HCFEffects hcfEffects;

    public NvCommand(HCFEffects hcfEffects) {
        this.hcfEffects = hcfEffects;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String commandLabel, String[] args) {
        String systemPrefix = hcfEffects.getConfig().getString("Prefix");
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage(ChatUtil.prefixColorize("&cOnly players can execute this command"));
            return false;
        } else {
            // Check if the nv command is on cool down:
            Player player = (Player) commandSender;
            if (hcfEffects.getConfig().getBoolean("Night-Vision.CoolDown-Enabled")) {
                int cooldownTime = hcfEffects.getConfig().getInt("Night-Vision.CoolDown");
                if (cooldowns.containsKey(player.getName())) {
                    // Both times are truncated to whole seconds. Example: stored 10,000,500 ms
                    // gives 10,000 s; a 30 s cooldown makes that 10,030; at 10,020,900 ms (10,020
                    // s) there are 10 seconds left.
                    long secondsLeft = ((cooldowns.get(player.getName()) / 1000) + cooldownTime) - (System.currentTimeMillis() / 1000);
                    if (secondsLeft > 0) {
                        player.sendMessage(ChatUtil.prefixColorize("&cYou can't use that command for another " + secondsLeft + " &cseconds!"));
                        return true;
                    }
                }
                // The timestamp is stored whenever the gate passes, which happens before the
                // permission check below.
                cooldowns.put(player.getName(), System.currentTimeMillis());
            }

            if (!player.hasPermission("hcfeffect.nv")) {
                player.sendMessage(ChatUtil.prefixColorize(hcfEffects.getConfig().getString("No-Permission")));
                return true;
            }


            if (!player.hasPotionEffect(PotionEffectType.NIGHT_VISION)) {
                player.sendMessage(ChatUtil.prefixColorize(systemPrefix + hcfEffects.getConfig().getString("Night-Vision.Message")));
                // The duration is configured in seconds and converted to ticks at 20 per second,
                // e.g. 60 becomes 1,200.
                int nvDuration = hcfEffects.getConfig().getInt("Night-Vision.Duration") * 20;
                int nvAmplifier = hcfEffects.getConfig().getInt("Night-Vision.Amplifier");
                player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, nvDuration, nvAmplifier));
                return true;
            } else {
                // This removes any night vision the player has, whatever applied it.
                player.removePotionEffect(PotionEffectType.NIGHT_VISION);
                player.sendMessage(ChatUtil.prefixColorize(systemPrefix + hcfEffects.getConfig().getString("Night-Vision.Removed")));
                return true;
            }
        }
    }
}
