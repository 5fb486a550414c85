// Stand-in for the Bukkit API (see README), written from what HCFEffects and the stand-in server call.
package org.bukkit.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends CommandSender {
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private final Inventory own = new Inventory(36, "container.inventory");
    private Inventory open;

    public Player(String name) {
        super(name);
    }

    /** Runs a command line, without its slash, as if this player typed it. */
    public boolean performCommand(String line) {
        return Bukkit.getServer().dispatch(this, line);
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return effects.values();
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        System.out.println("[" + getName() + "] effect added: " + effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        if (effects.remove(type) != null) {
            System.out.println("[" + getName() + "] effect removed: " + type);
        }
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
        System.out.println("[" + getName() + "] inventory opened: " + inventory);
    }

    public void closeInventory() {
        open = null;
        System.out.println("[" + getName() + "] inventory closed");
    }

    /** The inventory open now: a menu, or else the player's own. */
    public Inventory getOpenInventory() {
        return open == null ? own : open;
    }
}
