// Stand-in for Bukkit's Material: the one item type the plug-in names.
package org.bukkit;

public enum Material {
	LEGACY_SKULL_ITEM
}
