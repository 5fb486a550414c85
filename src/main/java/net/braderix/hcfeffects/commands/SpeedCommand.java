/*
 * Toggles Speed on the player who runs the command. If the player already has Speed it is removed;
 * otherwise it is added using the Speed config section's duration and amplifier. An optional
 * per-player cooldown, tracked in the cooldowns map by player name, is checked first, then the
 * hcfeffect.speed permission. All settings are read through config() on each call.
 */
package net.braderix.hcfeffects.commands;

import java.util.HashMap;

import net.braderix.hcfeffects.ChatUtil;
import net.braderix.hcfeffects.HCFEffects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SpeedCommand implements CommandExecutor {

    /**
     * The effect this command both applies and removes.
     */
    PotionEffectType speedEffect = PotionEffectType.SPEED;

    /**
     * Epoch-millisecond time of each player's last pass through the cooldown gate, keyed by name.
     */
    public HashMap<String, Long> cooldowns = new HashMap<>();
    public final HCFEffects hcfEffects;

    public SpeedCommand(HCFEffects hcfEffects) {
        this.hcfEffects = hcfEffects;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String commandLabel, String[] args) {
        String systemPrefix = config().getString("Prefix");
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage(ChatUtil.prefixColorize("&cOnly players can execute this command"));
            return false;
        } else {
            // Check if the speed command is on cool down:
            Player player = (Player) commandSender;
            if (config().getBoolean("Speed.CoolDown-Enabled")) {
                int cooldownTime = config().getInt("Speed.CoolDown");
                if (cooldowns.containsKey(player.getName())) {
                    // Whole-second arithmetic. Example: last use at 5,000,999 ms counts as 5,000
                    // s; with a 15 s cooldown the end is 5,015; at 5,012,000 ms, 3 seconds remain.
                    // A value of 0 or below lets the command through.
                    long secondsLeft = ((cooldowns.get(player.getName()) / 1000) + cooldownTime) - (System.currentTimeMillis() / 1000);
                    if (secondsLeft > 0) {
                        player.sendMessage(ChatUtil.prefixColorize("&cYou can't use that command for another " + secondsLeft + " &cseconds!"));
                        return true;
                    }
                }
                // Recorded before the permission check, so this runs whenever the cooldown gate is
                // passed.
                cooldowns.put(player.getName(), System.currentTimeMillis());
            }

            if (!player.hasPermission("hcfeffect.speed")) {
                player.sendMessage(ChatUtil.prefixColorize(config().getString("No-Permission")));
                return true;
            }


            if (!player.hasPotionEffect(PotionEffectType.SPEED)) {
                player.sendMessage(ChatUtil.prefixColorize(systemPrefix + hcfEffects.getConfig().getString("Speed.Message")));
                // Seconds times 20 gives ticks; the amplifier is zero-based, so 0 means Speed I.
                int speedDuration = config().getInt("Speed.Duration") * 20;
                int speedAmplifier = config().getInt("Speed.Amplifier");
                player.addPotionEffect(new PotionEffect(speedEffect, speedDuration, speedAmplifier));
                return true;
            } else {
                player.removePotionEffect(speedEffect);
                player.sendMessage(ChatUtil.prefixColorize(systemPrefix + config().getString("Speed.Removed")));
                return true;
            }
        }
    }

    /**
     * Returns the plugin's current configuration on each call instead of holding a reference to
     * it.
     */
    public FileConfiguration config() {
        return hcfEffects.getConfig();
    }

}
