/*
 * Builds a 54-slot inventory titled from the config and fills it with one head item for each
 * contract, in list order. Each head is named after, and owned by, that contract's target, and the
 * inventory is then opened for the player.
 */
package me.DaltaFen.Crime.Core;

import java.util.List;

import me.DaltaFen.Crime.Main;
import me.DaltaFen.Crime.Utils.Colors;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class Gui {

	private static Main main;
	public Gui(Main main) {
		Gui.main = main;
	}
	
	public static void gui(Player p) {
		Inventory inv = Bukkit.createInventory(p, 54, Colors.clr(main.getConfig().getString("gui-name")));
		List<String> l = main.getConfig().getStringList("Contracts");
		// The condition stops at the smaller of the list size and 54, so 60 contracts fill all 54
		// slots and the last 6 are not shown.
		for(int i = 0; l.size() < 54 ? i < l.size() : i < 54; i++) {
			ItemStack head = new ItemStack(Material.LEGACY_SKULL_ITEM, 1, (short) 3);
			SkullMeta m = (SkullMeta) head.getItemMeta();
			m.setOwner(l.get(i).split(";")[0]);
			m.setDisplayName(l.get(i).split(";")[0]);
			head.setItemMeta(m);
			inv.setItem(i, head);
		}
		p.openInventory(inv);
	}
	
}
