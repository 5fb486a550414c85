/*
 * Builds and opens a menu inventory for the player who runs the command, laid out entirely from
 * the plugin's configuration. For each of five effect sections (Speed, Fire-Resistance,
 * Invisibility, Haste, Night-Vision) whose GUI-Enabled flag is true, an item is named, optionally
 * made to glow, optionally given lore, and placed at its configured slot. Every slot still empty
 * after that gets a glass pane, and the close item is placed last. The two nameItem overloads and
 * colorizeList are the shared helpers for these item-building steps.
 */
package net.braderix.hcfeffects.commands;

import java.util.ArrayList;
import java.util.List;

import net.braderix.hcfeffects.ChatUtil;
import net.braderix.hcfeffects.HCFEffects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MenuCommand implements CommandExecutor {

    /**
     * Plugin instance whose getConfig() supplies every key this menu reads; values are read anew
     * on each command rather than cached in this class.
     */
    public final HCFEffects hcfEffects;

    public MenuCommand(HCFEffects hcfEffects) {
        this.hcfEffects = hcfEffects;
    }

    /**
     * Returns a new list in which each line's '&' color codes are translated by ChatColor, leaving
     * the input list untouched; an empty list gives an empty list. Used for item lore, which
     * setLore displays exactly as given.
     */
    public List<String> colorizeList(List<String> input){
        List<String> ret = new ArrayList<>();
        for (String line : input){
            ret.add(ChatColor.translateAlternateColorCodes('&', line));
        }
        return ret;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Returning false makes Bukkit also show the command's usage text after the message.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatUtil.prefixColorize("&cOnly players can execute this command"));
            return false;
        } else {
            String name = hcfEffects.getConfig().getString("GUI.Prefix");
            // Becomes the inventory size; Bukkit requires chest-style inventories to be a multiple
            // of nine, e.g. 27 for three rows.
            int invSlotSize = hcfEffects.getConfig().getInt("GUI.Slots");
            Player player = (Player) sender;

            // A null holder means the inventory is not tied to any block or entity; the title is
            // the GUI.Prefix value passed through prefixColorize.
            Inventory inv = Bukkit.createInventory(null, invSlotSize, ChatUtil.prefixColorize(name));

            // Each effect block repeats the same steps: read name, slot and material, build the
            // named item, then apply glow and lore as independent options, each re-reading the
            // item meta and writing it back.
            if (hcfEffects.getConfig().getBoolean("Speed.GUI-Enabled")) {
                String speedName = hcfEffects.getConfig().getString("Speed.GUI-Name");
                int speedSlot = hcfEffects.getConfig().getInt("Speed.GUI-Slot");
                Material speedMaterial = Material.matchMaterial(hcfEffects.getConfig().getString("Speed.GUI-Item"));

                ItemStack speedItem = nameItem(speedMaterial, ChatUtil.prefixColorize(speedName));
                if (hcfEffects.getConfig().getBoolean("Speed.Glow-Enabled")){
                    // The glow comes from a level-1 Unbreaking enchantment added without the
                    // normal applicability checks. HIDE_ENCHANTS removes its tooltip line, so only
                    // the shimmer shows.
                    speedItem.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
                    // getItemMeta hands back a copy, so the flag only takes effect once
                    // setItemMeta writes it back.
                    ItemMeta speedMeta = speedItem.getItemMeta();
                    speedMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                    speedItem.setItemMeta(speedMeta);
                }
                if (hcfEffects.getConfig().getBoolean("Speed.Lore-Enabled")){
                    // The meta is fetched again after the glow step, so the lore is added on top
                    // of the hidden-enchant flag instead of replacing the item's meta with an
                    // older copy.
                    ItemMeta itemMeta = speedItem.getItemMeta();
                    List<String> lore = hcfEffects.getConfig().getStringList("Speed.Item-Lore");
                    itemMeta.setLore(colorizeList(lore));
                    speedItem.setItemMeta(itemMeta);
                }
                // If a later enabled section is configured with the same slot, its item replaces
                // this one.
                inv.setItem(speedSlot, speedItem);
            }

            // Same steps as the Speed block, driven by the Fire-Resistance keys; the Invisibility,
            // Haste and Night-Vision blocks below follow it too.
            if (hcfEffects.getConfig().getBoolean("Fire-Resistance.GUI-Enabled")) {
                String fireName = hcfEffects.getConfig().getString("Fire-Resistance.GUI-Name");
                int fireSlot = hcfEffects.getConfig().getInt("Fire-Resistance.GUI-Slot");
                Material fireResItem = Material.matchMaterial(hcfEffects.getConfig().getString("Fire-Resistance.GUI-Item"));
                ItemStack fireItem = nameItem(fireResItem, ChatUtil.prefixColorize(fireName));
                if (hcfEffects.getConfig().getBoolean("Fire-Resistance.Glow-Enabled")){
                    fireItem.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
                    ItemMeta fireMeta = fireItem.getItemMeta();
                    fireMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                    fireItem.setItemMeta(fireMeta);
                }
                if (hcfEffects.getConfig().getBoolean("Fire-Resistance.Lore-Enabled")){
                    ItemMeta itemMeta = fireItem.getItemMeta();
                    List<String> lore = hcfEffects.getConfig().getStringList("Fire-Resistance.Item-Lore");
                    itemMeta.setLore(colorizeList(lore));
                    fireItem.setItemMeta(itemMeta);
                }
                inv.setItem(fireSlot, fireItem);
            }

            if (hcfEffects.getConfig().getBoolean("Invisibility.GUI-Enabled")) {
                String invisName = hcfEffects.getConfig().getString("Invisibility.GUI-Name");
                int invisSlot = hcfEffects.getConfig().getInt("Invisibility.GUI-Slot");
                Material invisMaterial = Material.matchMaterial(hcfEffects.getConfig().getString("Invisibility.GUI-Item"));
                ItemStack invisItem = nameItem(invisMaterial, ChatUtil.prefixColorize(invisName));
                if (hcfEffects.getConfig().getBoolean("Invisibility.Glow-Enabled")){
                    invisItem.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
                    ItemMeta invisMeta = invisItem.getItemMeta();
                    invisMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                    invisItem.setItemMeta(invisMeta);
                }
                if (hcfEffects.getConfig().getBoolean("Invisibility.Lore-Enabled")){
                    ItemMeta itemMeta = invisItem.getItemMeta();
                    List<String> lore = hcfEffects.getConfig().getStringList("Invisibility.Item-Lore");
                    itemMeta.setLore(colorizeList(lore));
                    invisItem.setItemMeta(itemMeta);
                }
                inv.setItem(invisSlot, invisItem);
            }

            if (hcfEffects.getConfig().getBoolean("Haste.GUI-Enabled")) {
                String hasteName = hcfEffects.getConfig().getString("Haste.GUI-Name");
                int hasteSlot = hcfEffects.getConfig().getInt("Haste.GUI-Slot");
                Material hasteMaterial = Material.matchMaterial(hcfEffects.getConfig().getString("Haste.GUI-Item"));
                ItemStack hasteItem = nameItem(hasteMaterial, ChatUtil.prefixColorize(hasteName));
                if (hcfEffects.getConfig().getBoolean("Haste.Glow-Enabled")){
                    hasteItem.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
                    ItemMeta hasteMeta = hasteItem.getItemMeta();
                    hasteMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                    hasteItem.setItemMeta(hasteMeta);
                }
                if (hcfEffects.getConfig().getBoolean("Haste.Lore-Enabled")){
                    ItemMeta itemMeta = hasteItem.getItemMeta();
                    List<String> lore = hcfEffects.getConfig().getStringList("Haste.Item-Lore");
                    itemMeta.setLore(colorizeList(lore));
                    hasteItem.setItemMeta(itemMeta);
                }
                inv.setItem(hasteSlot, hasteItem);
            }
            
            if (hcfEffects.getConfig().getBoolean("Night-Vision.GUI-Enabled")) {
                String nvName = hcfEffects.getConfig().getString("Night-Vision.GUI-Name");
                int nvSlot = hcfEffects.getConfig().getInt("Night-Vision.GUI-Slot");
                Material nvMaterial = Material.matchMaterial(hcfEffects.getConfig().getString("Night-Vision.GUI-Item"));
                ItemStack nvItem = nameItem(nvMaterial, ChatUtil.prefixColorize(nvName));
                if (hcfEffects.getConfig().getBoolean("Night-Vision.Glow-Enabled")) {
                    nvItem.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
                    ItemMeta nvMeta = nvItem.getItemMeta();
                    nvMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                    nvItem.setItemMeta(nvMeta);
                }
                if (hcfEffects.getConfig().getBoolean("Night-Vision.Lore-Enabled")) {
                    ItemMeta itemMeta = nvItem.getItemMeta();
                    List<String> lore = hcfEffects.getConfig().getStringList("Night-Vision.Item-Lore");
                    itemMeta.setLore(colorizeList(lore));
                    nvItem.setItemMeta(itemMeta);
                }
                inv.setItem(nvSlot, nvItem);
            }

            // Passed below as the pane's damage value, which selects the dye color of legacy
            // stained glass panes.
            int glassColor = hcfEffects.getConfig().getInt("GUI.Glass-Color");
            Material closeMaterial = Material.matchMaterial(hcfEffects.getConfig().getString("GUI.Close-Item"));
            int closeSlot = hcfEffects.getConfig().getInt("GUI.Close-Slot");
            String closeMessage = hcfEffects.getConfig().getString("GUI.Close-Prefix");
            ItemStack closeItem = nameItem(closeMaterial, ChatUtil.prefixColorize(closeMessage));
            String fillItemName = hcfEffects.getConfig().getString("GUI.Glass-Name");
            ItemStack fillItem = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) glassColor);
            ItemMeta fillItemMeta = fillItem.getItemMeta();
            // The filler name is set exactly as configured, without going through prefixColorize.
            fillItemMeta.setDisplayName(fillItemName);
            fillItem.setItemMeta(fillItemMeta);

            // Runs after every effect item is placed, so only slots still null or AIR get the
            // pane. For example, with 27 slots and five effects in distinct slots, 22 panes are
            // placed, and the close item then replaces one of them.
            for (int i = 0; i < inv.getContents().length; i++) {
                ItemStack item = inv.getItem(i);
                if (item == null || item.getType() == Material.AIR) {
                    inv.setItem(i, fillItem);
                }
            }

            // Placed after the fill loop, so it overwrites whatever pane or effect item is in that
            // slot; the copy constructor puts a separate stack there.
            inv.setItem(closeSlot, new ItemStack(closeItem));
            player.openInventory(inv);
            return true;
        }
    }
    /**
     * Changes the given stack's display name and returns that same stack, so callers can build and
     * name an item in one expression.
     */
    private ItemStack nameItem(ItemStack item, String name) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Wraps the material in a new one-item stack before naming it.
     */
    private ItemStack nameItem(Material item, String name) {
        return nameItem(new ItemStack(item), name);
    }
}
