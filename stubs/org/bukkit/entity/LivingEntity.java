// Stand-in for Bukkit's LivingEntity: the members the plug-in calls on a dead player.
package org.bukkit.entity;

import java.util.UUID;

public interface LivingEntity {

	String getName();

	UUID getUniqueId();

	Player getKiller();

}
