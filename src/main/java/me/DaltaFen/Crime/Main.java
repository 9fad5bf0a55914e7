/*
 * Plugin entry point: on enable it writes the default config, hooks an economy through Vault's
 * service registry when Essentials or Vault is present, and looks up the Jails plugin. It then
 * constructs the command, contract, kill, hide, storage and GUI components, each given this
 * instance. Other classes read the public economy field, getEconomyProv and getJails, and economy
 * and jailsMain stay null when their hook is not found.
 */
package me.DaltaFen.Crime;

import me.DaltaFen.Crime.Commands.Manager;
import me.DaltaFen.Crime.Core.Contract;
import me.DaltaFen.Crime.Core.Gui;
import me.DaltaFen.Crime.Core.Hide;
import me.DaltaFen.Crime.Core.Storage;
import me.DaltaFen.Crime.Events.Kill;
import me.DaltaFen.Jails.JailsMain;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private JailsMain jailsMain;

    public Economy economy;

    @Override
    public void onEnable() {
        send("&aPlugin enabled!");
        // Writes the bundled config only if none exists yet, before any component reads it.
        saveDefaultConfig();
        // Both branches run the same Vault lookup, and the provider name only changes the console
        // message.
        if (getEconomyProv().equalsIgnoreCase("Vault")) {
            send("&eVault &aeconomy connected!");
            setupEconomy();
        } else if (getEconomyProv().equalsIgnoreCase("Essentials")) {
            send("&eEssentials &aeconomy connected!");
            setupEconomy();
        } else {
            send("&cNo &aeconomy connected!");
        }

        if (getServer().getPluginManager().isPluginEnabled("Jails")) {
            // Set only when Jails is enabled at this point, otherwise getJails returns null.
            jailsMain = (JailsMain) Bukkit.getServer().getPluginManager().getPlugin("Jails");
            send("&eJails &afound and hooked!");
        }
        new Manager(this);
        new Contract(this);
        new Kill(this);
        new Hide(this);
        new Storage(this);
        new Gui(this);
    }
    public JailsMain getJails() {
        return this.jailsMain;
    }

    @Override
    public void onDisable() {

        send("&cPlugin disabled!");
        // Reloading from disk first discards in-memory changes that were never saved, so only the
        // file's contents are written back.
        this.reloadConfig();
        this.saveConfig();

    }

    public String getEconomyProv() {
        // Essentials is checked first, so a server running both plugins reports Essentials.
        if (this.getServer().getPluginManager().isPluginEnabled("Essentials")) {
            return "Essentials";
        } else if (this.getServer().getPluginManager().isPluginEnabled("Vault")) {
            return "Vault";
        } else {
            return "Unknown";
        }
    }

    private void send(String string) {
        this.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "[Crime] " + string));
    }

    // Vault support
    public boolean setupEconomy() {
        RegisteredServiceProvider<Economy> economyProvider =
                getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
        // A null registration means no plugin offers an Economy service, and the field keeps its
        // previous value.
        if (economyProvider != null) {
            economy = economyProvider.getProvider();
        }

        // onEnable ignores this result.
        return (economy != null);
    }
    // Vault support end
}
