/*
 * Sends a player a fixed four-line, colour-coded summary of the plugin that ends by pointing to
 * the help command.
 */
package me.DaltaFen.Crime.Core;

import me.DaltaFen.Crime.Utils.Colors;

import org.bukkit.entity.Player;

public class Info {

    public static void info(Player p) {
        p.sendMessage(Colors.clr("&d--- &eCrime &d---"));
        p.sendMessage(Colors.clr("&aCreator: &eExampleAuthor"));
        p.sendMessage(Colors.clr("&aVersion: &e1.3"));
        p.sendMessage(Colors.clr("&aType &e/crime help &afor help"));
    }

}
