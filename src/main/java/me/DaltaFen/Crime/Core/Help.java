/*
 * Sends the player a fixed, colored list of commands and a note about rewards.
 */
package me.DaltaFen.Crime.Core;

import me.DaltaFen.Crime.Utils.Colors;

import org.bukkit.entity.Player;

public class Help {

	public static void help(Player p) {
		p.sendMessage(Colors.clr("&d--- &eCrime Help &d---"));
		p.sendMessage(Colors.clr("&eCommands:"));
		p.sendMessage(Colors.clr("&a/crime help - opens this page"));
		p.sendMessage(Colors.clr("&a/crime info - plugin info"));
		p.sendMessage(Colors.clr("&a/crime contract - contract setup"));
		// Only holders of crime.admin see the reload line, which is the same permission the reload
		// subcommand checks.
		if(p.hasPermission("crime.admin"))
			p.sendMessage(Colors.clr("&a/crime reload - reload configuration"));
		p.sendMessage(Colors.clr("&eActions:"));
		p.sendMessage(Colors.clr("&aWhen you kill marked player, you recieve money"));
	}
	
}
