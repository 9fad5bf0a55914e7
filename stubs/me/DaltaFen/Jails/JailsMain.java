// Stand-in for the Jails plug-in: keeps who is jailed until when, says so on the console, and writes that
// record to its own plugins/Jails/config.yml.
package me.DaltaFen.Jails;

import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class JailsMain extends JavaPlugin {

	public final Jails jails = new Jails();

	public class Jails {

		private final Map<String, Instant> jailed = new HashMap<>();

		public void jail(Player player, int seconds) {
			jailed.put(player.getName(), Instant.now().plusSeconds(seconds));
			getServer().print("[Jails] " + player.getName() + " is jailed for " + seconds + " seconds, until " + jailed.get(player.getName()));
		}

	}

	public void writeInfo(Player player, int seconds) {
		getConfig().set(player.getName(), jails.jailed.getOrDefault(player.getName(), Instant.now().plusSeconds(seconds)).toString());
		saveConfig();
	}

}
