/*
 * Turns ampersand color codes in chat text into Bukkit's chat color codes.
 */
package me.DaltaFen.Crime.Utils;

import org.bukkit.ChatColor;

public class Colors {
		public static String clr(String s){
		// Only an ampersand followed by a valid color or format code is converted.
		return ChatColor.translateAlternateColorCodes('&', s);
	}
}
