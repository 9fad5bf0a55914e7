/*
 * Prints the help for the contract subcommands and creates new contracts. setupContract requires a
 * target who is online and has played before. The target must not be the maker and must not
 * already have a contract. The maker may not hold a contract either, unless they have
 * crime.multiple. It then charges the bounty through the plugin economy and appends
 * "target;maker;bounty" to the "Contracts" config list. The constructor sets the shared main, and
 * it must run before setupContract is called.
 */
package me.DaltaFen.Crime.Core;

import java.util.List;

import me.DaltaFen.Crime.Main;
import me.DaltaFen.Crime.Utils.Colors;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Contract {
	
	private static Main main;
	public Contract(Main main) {
		Contract.main = main;
	}
	
	public static void contract(Player p) {
		p.sendMessage(Colors.clr("&d--- &eContracts &d---"));
		p.sendMessage(Colors.clr("&emake [Player] [Bounty] &a- make contract"));
		p.sendMessage(Colors.clr("&eremove [Player] &a- remove contract"));
		p.sendMessage(Colors.clr("&einfo [Player] &a- info about contract"));
		p.sendMessage(Colors.clr("&elist &a- contracts list"));
		p.sendMessage(Colors.clr("&ehide - &aremove 'wanted' mark from your account for a while"));
	}
	
	public static void setupContract(Player p, String player, Double bounty) {
		// Bukkit.getPlayer looks up online players only, so an offline target gets
		// "player-unknown".
		if(Bukkit.getPlayer(player) != null && Bukkit.getPlayer(player).hasPlayedBefore())
			if(!Bukkit.getPlayer(player).getName().toLowerCase().equalsIgnoreCase(p.getName().toLowerCase())) {
				// One pass checks both limits, and the first entry that breaks either one ends the
				// method with its message.
				for(String s : main.getConfig().getStringList("Contracts")) {
					if(s.split(";")[0].equalsIgnoreCase(Bukkit.getPlayer(player).getName().toLowerCase())) {
						p.sendMessage(Colors.clr(main.getConfig().getString("player-already")));
						return;
					}
					if(s.split(";")[1].equalsIgnoreCase(p.getName().toLowerCase()) && !p.hasPermission("crime.multiple")) {
						p.sendMessage(Colors.clr(main.getConfig().getString("have-contract")));
						return;
					}
				}
				// Payment needs a non-null economy and a provider name of Vault or Essentials, in
				// any case.
				if(main.economy != null && (main.getEconomyProv().equalsIgnoreCase("Vault") || main.getEconomyProv().equalsIgnoreCase("Essentials"))) {
					if(main.economy.getBalance(p) >= bounty) {
						// The full double is withdrawn, but the entry and the message use
						// intValue, so a bounty of 150.75 costs 150.75 and is stored as 150.
						main.economy.withdrawPlayer(p, bounty);
						List<String> val = main.getConfig().getStringList("Contracts");
						val.add(Bukkit.getPlayer(player).getName().toLowerCase() + ";" + p.getName().toLowerCase() + ";" + bounty.intValue());
						main.getConfig().set("Contracts", val);
						main.saveConfig();
						p.sendMessage(Colors.clr(main.getConfig().getString("contract-made").replaceAll("%bounty%", String.valueOf(bounty.intValue()))));
					} else p.sendMessage(Colors.clr(main.getConfig().getString("no-money")));
				} else p.sendMessage(Colors.clr(main.getConfig().getString("no-eco")));
			} else p.sendMessage(Colors.clr(main.getConfig().getString("self-contract")));
		else p.sendMessage(Colors.clr(main.getConfig().getString("player-unknown")));
	}

}
