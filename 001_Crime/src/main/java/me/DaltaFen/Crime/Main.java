package me.DaltaFen.Crime;

import me.DaltaFen.Crime.Commands.Manager;
import me.DaltaFen.Crime.Core.Contract;
import me.DaltaFen.Crime.Core.Gui;
import me.DaltaFen.Crime.Core.Hide;
import me.DaltaFen.Crime.Core.Strotage;
import me.DaltaFen.Crime.Events.Kill;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point; wires command handling and the static helpers that read contracts from the
 * "Contracts" config list.
 */
public class Main extends JavaPlugin {

	public Economy economy = null;
	
	@Override
	public void onEnable() {
		send("&aPlugin enabled!");
		
		saveDefaultConfig();
		// Must run before the helpers are built, since Contract and Hide read the economy field
		// directly and it stays null without a registered provider.
		setupEconomy();
		if(getEconomyProv().equalsIgnoreCase("Vault"))	send("&eVault &aeconomy connected!");
		else if (getEconomyProv().equalsIgnoreCase("Essentials"))	send("&eEssentials &aeconomy connected!");
		else	send("&cNo &aeconomy connected!");
		new Manager(this);
		new Contract(this);
		new Kill(this);
		new Hide(this);
		new Strotage(this);
		new Gui(this);
	}

	@Override
	public void onDisable() {
		send("&cPlugin disabled!");
		
		reloadConfig();
		saveConfig();
	}
	
	/**
	 * Essentials is checked first, so it is reported even when Vault is also enabled.
	 */
	public String getEconomyProv() {
		if(getServer().getPluginManager().isPluginEnabled("Essentials"))	return "Essentials";
		else if(getServer().getPluginManager().isPluginEnabled("Vault"))	return "Vault";
		return "Unknown";
	}
	
	private void send(String message) {
		getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "[Crime] " + message));
	}	
	
	/**
	 * Returns true only when a Vault Economy service is registered.
	 */
	public boolean setupEconomy() {
        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
        if (economyProvider != null) {
            economy = economyProvider.getProvider();
        }
            return economy != null;
    }

}
