/*
 * Lets a wanted player pay the configured hide-cost to take their contract out of the "Contracts"
 * config list for hide-time seconds. After that time a scheduled task appends the contract again.
 * The player needs crime.hide, must be the target of a contract and must afford the cost.
 */
package me.DaltaFen.Crime.Core;

import java.util.List;

import me.DaltaFen.Crime.Main;
import me.DaltaFen.Crime.Utils.Colors;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Hide {

	private static Main main;
	public Hide(Main main) {
		Hide.main = main;
	}
	
	public static void hide(Player p) {
		if(p.hasPermission("crime.hide")) {
			if(Storage.isWanted(p.getName().toLowerCase())) {
				if(main.economy == null) p.sendMessage(Colors.clr(main.getConfig().getString("no-eco")));
				else if(main.economy.getBalance(p) >= main.getConfig().getDouble("hide-cost")) {
					main.economy.withdrawPlayer(p, main.getConfig().getDouble("hide-cost"));
					List<String> val = main.getConfig().getStringList("Contracts");
					for(String s : val) {
						// The trailing semicolon stops a name from matching a longer one, so
						// "bob;" does not match "bobby;alice;100".
						if(s.startsWith(p.getName().toLowerCase() + ";")) {
							val.remove(s);
							main.getConfig().set("Contracts", val);
							main.saveConfig();
							p.sendMessage(Colors.clr(main.getConfig().getString("hidden")));
							// put the contract back once the hide time is over, into the list as it is then
							new BukkitRunnable() {
								@Override
								public void run() {
									// The task runs hide-time times 20 ticks after scheduling, at
									// 20 ticks per second, so a hide-time of 60 gives 1200 ticks.
									List<String> now = main.getConfig().getStringList("Contracts");
									now.add(s);
									main.getConfig().set("Contracts", now);
									main.saveConfig();
								}
								
							}.runTaskLater(main, main.getConfig().getInt("hide-time") * 20L);
							// Returning right after val.remove ends the loop before it moves over
							// the changed list, which avoids a ConcurrentModificationException and
							// removes only one entry.
							return;
						}
					}
				} else p.sendMessage(Colors.clr(main.getConfig().getString("no-money")));
			} else p.sendMessage(Colors.clr(main.getConfig().getString("sender-not-wanted")));
		} else {
			p.sendMessage(Colors.clr(main.getConfig().getString("no-perm")));
		}
	}
	
}
