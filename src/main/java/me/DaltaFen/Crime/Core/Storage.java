/*
 * Lookups over the "Contracts" config list, where each entry splits on ";" into target, maker and
 * bounty. Each method reads the list again and walks it in order. isWanted, isMaker and
 * getPlayerBounty stop at the first match, while getContracts prints every entry.
 */
package me.DaltaFen.Crime.Core;

import me.DaltaFen.Crime.Main;
import me.DaltaFen.Crime.Utils.Colors;

import org.bukkit.entity.Player;

public class Storage {
	
	/**
	 * Holds the split fields of whichever entry any method looked at last, and every loop step
	 * overwrites it.
	 */
	private static String[] contract;
	private static Main main;
	public Storage(Main main) {
		Storage.main = main;
	}

	public static void getContracts(Player p) {
		for(String s : main.getConfig().getStringList("Contracts")) {
			contract = s.split(";");
			// %player% takes the target and %name% takes the maker.
			p.sendMessage(Colors.clr(main.getConfig().getString("contract-format")
					.replaceAll("%player%", contract[0])
					.replaceAll("%name%", contract[1])
					.replaceAll("%bounty%", contract[2])));
		}
	}
	
	public static boolean isWanted(String pl) {
		for(String s : main.getConfig().getStringList("Contracts")) {
			contract = s.split(";");
			if(contract[0].equalsIgnoreCase(pl)) return true;
		}
		return false;
	}
	
	public static boolean isMaker(Player p, String pl) {
		for(String s : main.getConfig().getStringList("Contracts")) {
			contract = s.split(";");
			// True only for an entry with this player as maker and pl as target, both compared
			// ignoring case.
			if(contract[1].equalsIgnoreCase(p.getName().toLowerCase()) && contract[0].equalsIgnoreCase(pl.toLowerCase())) return true;
		}
		return false;
	}
	
	public static double getPlayerBounty(String pl) {
		for(String s : main.getConfig().getStringList("Contracts")) {
			contract = s.split(";");
			if(contract[0].equalsIgnoreCase(pl)) return Double.valueOf(contract[2]);
		}
		// A return of 0 means no contract targets pl.
		return 0;
	}
	
	
}
