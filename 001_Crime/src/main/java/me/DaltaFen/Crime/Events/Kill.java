package me.DaltaFen.Crime.Events;

import java.util.List;

import me.DaltaFen.Crime.Core.Strotage;
import me.DaltaFen.Crime.Main;
import me.DaltaFen.Crime.Utils.Colors;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * Pays the bounty on a wanted player to whoever killed them, then clears that player's contracts
 * from the config.
 */
public class Kill implements Listener{
	private Main main;
	public Kill(Main main){
		this.main=main;
		// Registering in the constructor means creating one instance is enough to start listening.
		Bukkit.getPluginManager().registerEvents(this, main);
	}
	@EventHandler
	public void onKill(PlayerDeathEvent e){
		LivingEntity en=e.getEntity();
		// Deaths without a player killer pay nothing and leave contracts untouched.
		if(en.getKiller()==null)
			return;
		Player killer=en.getKiller();
		
		if(!Strotage.isWanted(en.getName().toLowerCase()))
			return;
		// Only the "Vault" or "Essentials" providers, case-insensitive, can pay out.
		if(!main.getEconomyProv().equalsIgnoreCase("Vault")&&!main.getEconomyProv().equalsIgnoreCase("Essentials")){
			killer.sendMessage(Colors.clr(main.getConfig().getString("no-eco")));
			return;
		}
		if(killer.isOnline()){
			main.economy.depositPlayer(killer, Strotage.getPlayerBounty(en.getName().toLowerCase()));
			killer.sendMessage(Colors.clr(main.getConfig().getString("contract-complete")));
		}
		List<String> l=main.getConfig().getStringList("Contracts");
		// Iterates a fresh copy so removing from l does not disturb this loop.
		for(String s:main.getConfig().getStringList("Contracts")){
			// Prefix match: a contract for "bob" also matches "bobby".
			if(s.startsWith(en.getName().toLowerCase())){
				l.remove(s);
			}
		}
		main.getConfig().set("Contracts", l);
		main.saveConfig();
		for(String s:main.getConfig().getStringList("Contracts")){
			String[] strot=s.split(";");
			Player cr=Bukkit.getPlayer(strot[1]);
			if(!Strotage.isMaker(cr, strot[0]))
				continue;
			if(cr.isOnline())
			cr.sendMessage(Colors.clr(main.getConfig().getString("contract-notification")));
			
			return;
		}

	}
}
