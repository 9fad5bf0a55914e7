/*
 * Routes every /crime subcommand from a player to its handler and reads every reply text from the
 * plugin config, coloring it through Colors.clr. Contracts are kept in the config list "Contracts"
 * as "target;maker;bounty" strings. This class reads that list itself for the info lookup, and
 * rewrites and saves it for removal. The other subcommands are passed to Contract, Storage, Hide,
 * Gui, Help and Info. A console sender only gets the "only-players" message.
 */
package me.DaltaFen.Crime.Commands;

import java.util.List;

import me.DaltaFen.Crime.Core.Contract;
import me.DaltaFen.Crime.Core.Gui;
import me.DaltaFen.Crime.Core.Help;
import me.DaltaFen.Crime.Core.Hide;
import me.DaltaFen.Crime.Core.Info;
import me.DaltaFen.Crime.Core.Storage;
import me.DaltaFen.Crime.Main;
import me.DaltaFen.Crime.Utils.Colors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Manager implements CommandExecutor {

	private Main main;
	
	/**
	 * Registering here means that creating this object is enough to connect the "crime" command to
	 * onCommand.
	 */
	public Manager(Main main) {
		this.main = main;
		main.getCommand("crime").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			// A bare /crime goes to the else branch and shows the same page as /crime info.
			if(args.length != 0) {
				switch(args[0].toLowerCase()) {
				case "help":
					Help.help(p);
					break;
				case "info":
					Info.info(p);
					break;
				case "contract":
					if(args.length == 1) {
						Contract.contract(p);
						break;
					} else if(args.length == 4) {
						if(p.hasPermission("crime.make")) {
							Double d = 0.0;
							try {
								d = Double.parseDouble(args[3]);
							} catch(NumberFormatException e) {
								p.sendMessage(Colors.clr(main.getConfig().getString("value-format")));
								// This is the only path that returns false, so Bukkit also shows
								// the command's usage text here.
								return false;
							}
							// The bounty must reach the configured minimum, so with
							// contract-min-cost 100 a bounty of 99.5 gets "not-enough".
							if(d >= main.getConfig().getDouble("contract-min-cost")) {
								Contract.setupContract(p, args[2], d);
								break;
							} else {
								p.sendMessage(Colors.clr(main.getConfig().getString("not-enough")));
								break;
							}
						} else {
							p.sendMessage(Colors.clr(main.getConfig().getString("no-perm")));
							break;
						}
					} else {
						if(args.length == 2) {
							if(args[1].toLowerCase().equalsIgnoreCase("list")) {
								Storage.getContracts(p);
								break;
							} else if(args[1].toLowerCase().equalsIgnoreCase("hide")) {
								Hide.hide(p);
								break;
							}
							p.sendMessage(Colors.clr(main.getConfig().getString("wrong-args")));
							break;
						} else if(args.length == 3) {
							if(args[1].equalsIgnoreCase("info")) {
								for(String s : main.getConfig().getStringList("Contracts")) {
									// Matches the first field, the target, against args[2]
									// ignoring case, then shows the third field as the bounty; the
									// first hit ends the command.
									if(s != null && s.split(";")[0].equalsIgnoreCase(args[2].toLowerCase())) {
										p.sendMessage(Colors.clr(main.getConfig().getString("player-format")
												.replaceAll("%name%", s.split(";")[0])
												.replaceAll("%bounty%", s.split(";")[2])));
										return true;
									}
								}
								p.sendMessage(Colors.clr(main.getConfig().getString("no-player")));
								break;
							} else if(args[1].toLowerCase().equalsIgnoreCase("remove")) {
								if(p.hasPermission("crime.remove")) {
									// Both checks go through Storage, so a player can only remove
									// a contract that exists and that they made themselves.
									if(Storage.isWanted(args[2].toLowerCase())) {
										if(Storage.isMaker(p, args[2].toLowerCase())) {
											List<String> val = main.getConfig().getStringList("Contracts");
											// Sends the entry built with the double bounty, such
											// as "bob;alice;100.0", to the player.
											p.sendMessage(args[2].toLowerCase() + ";" + p.getName().toLowerCase() + ";" + Storage.getPlayerBounty(args[2].toLowerCase()));
											// contracts are stored with an integer bounty
											val.remove(args[2].toLowerCase() + ";" + p.getName().toLowerCase() + ";" + (int) Storage.getPlayerBounty(args[2].toLowerCase()));
											// Setting the edited list back and saving writes the
											// removal to the config file, and List.remove drops
											// only the first equal string.
											main.getConfig().set("Contracts", val);
											main.saveConfig();
											p.sendMessage(Colors.clr(main.getConfig().getString("contract-removed")));
											break;
										} else {
											p.sendMessage(Colors.clr(main.getConfig().getString("not-maker")));
											break;
										}
									} else {
										p.sendMessage(Colors.clr(main.getConfig().getString("not-wanted")));
										break;
									}
								} else {
									p.sendMessage(Colors.clr(main.getConfig().getString("no-perm")));
									break;
								}
							} else {
								p.sendMessage(Colors.clr(main.getConfig().getString("wrong-args")));
								break;
							}
						} else {
							p.sendMessage(Colors.clr(main.getConfig().getString("wrong-args")));
							break;
						}
					}
				case "reload":
					if(p.hasPermission("crime.admin")) {
						main.reloadConfig();
						p.sendMessage(Colors.clr(main.getConfig().getString("cfg-reloaded")));
						break;
					} else {
						p.sendMessage(Colors.clr(main.getConfig().getString("no-perm")));
						break;
					}
				case "gui":
					if(p.hasPermission("crime.gui")) {
						Gui.gui(p);
						break;
					} else {
						p.sendMessage(Colors.clr(main.getConfig().getString("no-perm")));
						break;
					}
				default:
					p.sendMessage(Colors.clr(main.getConfig().getString("wrong-args")));
				}
			} else {
				Info.info(p);
			}
		} else {
			// Every non-player sender lands here, and the method still returns true.
			sender.sendMessage(Colors.clr(main.getConfig().getString("only-players")));
		}
		return true;
	}

}
