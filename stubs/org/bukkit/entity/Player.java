// Stand-in for Bukkit's Player: a player of the stand-in server; what it is told is printed as "[name] text".
package org.bukkit.entity;

import java.util.StringJoiner;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements LivingEntity, CommandSender {

	private final String name;
	private final boolean playedBefore;
	/** Set by the server for the death it fires. */
	public Player killer;

	public Player(String name, boolean playedBefore) {
		this.name = name;
		this.playedBefore = playedBefore;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(name.toLowerCase().getBytes());
	}

	@Override
	public Player getKiller() {
		return killer;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public boolean isOnline() {
		return Bukkit.getPlayer(name) == this;
	}

	/** Operators have every permission, other players none. */
	public boolean hasPermission(String permission) {
		// The permission argument is ignored, while Bukkit checks the named node against the
		// player's grants.
		return Bukkit.getServer().isOp(name);
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	public void openInventory(Inventory inventory) {
		StringJoiner shown = new StringJoiner(", ", inventory.getTitle() + ": ", "");
		for(ItemStack item : inventory.getContents())
			if(item != null) shown.add(item.getItemMeta().getDisplayName());
		sendMessage(shown.toString());
	}

}
