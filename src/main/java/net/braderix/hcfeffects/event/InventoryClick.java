/*
 * Handles clicks in the plugin's effects GUI, which it recognises by an inventory title equal to
 * the colorized "GUI.Prefix" config value. The clicked item's material is matched against the
 * materials in the plugin's GUI item map, and a match makes the player run the matching effect
 * command or closes the window. Each player click in that GUI is cancelled.
 */
package net.braderix.hcfeffects.event;

import net.braderix.hcfeffects.ChatUtil;
import net.braderix.hcfeffects.HCFEffects;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClick implements Listener {

	public final HCFEffects hcfEffects;

	public InventoryClick(HCFEffects hcfEffects) {
		this.hcfEffects = hcfEffects;
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		if (!(event.getWhoClicked() instanceof Player)) {
			return;
		}
		Inventory inv = event.getInventory();
		String prefix = hcfEffects.getConfig().getString("GUI.Prefix");
		// Title equality is the only test that marks this inventory as the effects GUI.
		if (!inv.getTitle().equals(ChatUtil.prefixColorize(prefix))) {
			return;
		}
		Player player = (Player) event.getWhoClicked();
		ItemStack item = event.getCurrentItem();
		// Clicks outside the inventory window have no current item
		if (item == null) {
			event.setCancelled(true);
			return;
		}
		Material speedItem = hcfEffects.getGuiItems().get("speedItem");
		Material fireItem = hcfEffects.getGuiItems().get("fireresItem");
		Material invisItem = hcfEffects.getGuiItems().get("invisItem");
		Material hasteItem = hcfEffects.getGuiItems().get("hasteItem");
		Material nvItem = hcfEffects.getGuiItems().get("nvItem");
		Material closeItem = hcfEffects.getGuiItems().get("closeItem");

		// The first match wins, so if two keys map to the same material, only the earlier branch
		// runs.
		if (item.getType() == speedItem) {
			player.performCommand("speed");
		} else if (item.getType() == fireItem) {
			player.performCommand("fireres");
		} else if (item.getType() == invisItem) {
			player.performCommand("invis");
		} else if (item.getType() == hasteItem) {
			player.performCommand("haste");
		} else if (item.getType() == nvItem) {
			player.performCommand("nv");
		} else if (item.getType() == closeItem) {
			player.closeInventory();
		}

		// Cancelling here also covers clicks on items that match no branch, so nothing can be
		// taken out of the GUI.
		event.setCancelled(true);
	}

}
