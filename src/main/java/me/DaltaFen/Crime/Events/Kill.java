/*
 * Listens for player deaths and, when a wanted player is killed by another player, pays the killer
 * the victim's bounty through the economy hook. It then tells the maker of the victim's contract,
 * removes the victim's contract entries from the config and, if configured, jails the victim.
 * Contracts are read from the config's "Contracts" string list as semicolon-separated entries
 * whose first field is the target name and second the maker.
 */
package me.DaltaFen.Crime.Events;

import java.util.List;

import me.DaltaFen.Crime.Core.Storage;
import me.DaltaFen.Crime.Main;
import me.DaltaFen.Crime.Utils.Colors;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Kill implements Listener {
	
	private Main main;
	public Kill(Main main) {
		this.main = main;
		// Registering here means constructing the object is enough to activate the listener.
		Bukkit.getPluginManager().registerEvents(this, main);
	}
	@EventHandler
	public void onKill(PlayerDeathEvent e) {
		LivingEntity en = e.getEntity();
		if (en.getKiller() != null) {
			Player killer = en.getKiller();
			if (Storage.isWanted(Bukkit.getPlayer(en.getUniqueId()).getName().toLowerCase())) {
				// Without an economy hook the killer only gets the no-eco message, and the early
				// return leaves the victim's contracts and freedom untouched.
				if (main.economy != null && (main.getEconomyProv().equalsIgnoreCase("Vault") || main.getEconomyProv().equalsIgnoreCase("Essentials"))) {
					main.economy.depositPlayer(killer, Storage.getPlayerBounty(Bukkit.getPlayer(en.getUniqueId()).getName().toLowerCase()));
				} else {
					killer.sendMessage(Colors.clr(main.getConfig().getString("no-eco")));
					return;
				}
				killer.sendMessage(Colors.clr(main.getConfig().getString("contract-complete")));

				// Notify the maker of the victim's contract, when online
				for (String s : main.getConfig().getStringList("Contracts")) {
					String[] contract = s.split(";");
					Player cr = Bukkit.getPlayer(contract[1]);
					if (contract[0].equalsIgnoreCase(en.getName())) {
						if (cr != null && cr.isOnline()) {
							cr.sendMessage(Colors.clr(main.getConfig().getString("contract-notification")));
						}
						// Stops at the first matching entry, so only one contract maker is
						// notified.
						break;
					}
				}

				// Removals go to a separately fetched list, so the list being looped over is not
				// changed during iteration.
				List<String> l = main.getConfig().getStringList("Contracts");
				for (String s : main.getConfig().getStringList("Contracts")) {
					// Only the victim's own entries: the ";" keeps a longer name with the same prefix.
					if (s.startsWith(en.getName().toLowerCase() + ";")) {
						l.remove(s);
					}
				}
				main.getConfig().set("Contracts", l);
				main.saveConfig();

				// Both checks are needed because getJails only holds a value when Jails was
				// enabled at startup.
				if (main.getServer().getPluginManager().isPluginEnabled("Jails") && (main.getConfig().getBoolean("jail-players"))) {
					main.getJails().jails.jail(Bukkit.getPlayer(en.getUniqueId()), main.getConfig().getInt("jail-time"));
					main.getJails().writeInfo((Player) en, main.getConfig().getInt("jail-time"));
				}
			}
		}
	}
	
}
