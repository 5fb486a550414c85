package net.braderix.hcfeffects.SubCommands;

import net.braderix.hcfeffects.commands.SubCommand;

import org.bukkit.entity.Player;

public class GuiCommand extends SubCommand {

    @Override
    public String getName() {
        return "gui";
    }

    @Override
    public String getDescription() {
        return "Opens the effects gui";
    }

    @Override
    public String getSyntax() {
        return "/HCFEffects gui";
    }

    @Override
    public void perform(Player player, String args[]) {
        // Hands on to /effects, so the menu is built in one place.
        player.performCommand("effects");
    }

}
