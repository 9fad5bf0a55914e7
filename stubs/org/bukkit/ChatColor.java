// Stand-in for Bukkit's ChatColor: turns '&x' colour codes into the '§x' codes of the game's chat.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9A-FK-ORX])", Pattern.CASE_INSENSITIVE)
				.matcher(text).replaceAll(m -> "\u00a7" + m.group(1).toLowerCase());
	}

}
