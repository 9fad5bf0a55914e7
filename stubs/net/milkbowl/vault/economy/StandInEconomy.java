// Stand-in for an economy plug-in (Vault or Essentials): keeps each player's balance while the server runs and
// registers it as the Economy service; console commands "eco give NAME AMOUNT" and "balance NAME".
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInEconomy extends JavaPlugin implements Economy, CommandExecutor {

	private final Map<String, Double> balances = new HashMap<>();

	@Override
	public void onEnable() {
		getServer().getServicesManager().register(Economy.class, this, this);
		getCommand("eco").setExecutor(this);
		getCommand("balance").setExecutor(this);
	}

	@Override
	public double getBalance(Player player) {
		return balances.getOrDefault(player.getName().toLowerCase(), 0.0);
	}

	@Override
	public void withdrawPlayer(Player player, double amount) {
		depositPlayer(player, -amount);
	}

	@Override
	public void depositPlayer(Player player, double amount) {
		balances.merge(player.getName().toLowerCase(), amount, Double::sum);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		boolean give = cmd.getName().equals("eco");
		if(args.length != (give ? 3 : 1) || give && !args[0].equals("give")) {
			sender.sendMessage("Usage: eco give NAME AMOUNT, balance NAME");
			return false;
		}
		String name = args[give ? 1 : 0].toLowerCase();
		if(give) balances.merge(name, Double.parseDouble(args[2]), Double::sum);
		sender.sendMessage(name + " has " + balances.getOrDefault(name, 0.0));
		return true;
	}

}
