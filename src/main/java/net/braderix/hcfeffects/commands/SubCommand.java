package net.braderix.hcfeffects.commands;

import org.bukkit.entity.Player;

/**
 * A subcommand of /HcfEffects, picked by its name from the first argument.
 */
public abstract class SubCommand {

    public abstract String getName();

    public abstract String getDescription();

    public abstract String getSyntax();

    public abstract void perform(Player player, String args[]);
}
