// Stand-in for Vault's Economy service: the three calls the plug-in makes.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {

	double getBalance(Player player);

	/**
	 * Vault's withdrawPlayer returns an EconomyResponse; this stub returns nothing.
	 */
	void withdrawPlayer(Player player, double amount);

	void depositPlayer(Player player, double amount);

}
