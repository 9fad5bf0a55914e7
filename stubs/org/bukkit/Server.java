// Stand-in for a Bukkit server (no game runs here): enables the stand-in plug-ins named on its command
// line in their order, then the plug-in that plugin.yml names (or where its name stands), and reads
// console commands from standard input: join NAME, quit NAME, op NAME, sudo NAME COMMAND...,
// kill VICTIM [KILLER], stop; any other line is a command of the console sender.
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import me.DaltaFen.Jails.JailsMain;
import net.milkbowl.vault.economy.StandInEconomy;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> online = new LinkedHashMap<>();
	private final Set<String> joined = new HashSet<>();
	private final Set<String> ops = new HashSet<>();
	private final CommandSender console = this::print;

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Bukkit.setServer(server);
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		List<String> names = new ArrayList<>(Arrays.asList(args));
		// Plug-ins start in argument order, the one under test last unless named; Bukkit instead
		// orders them by the dependencies plugin.yml declares, so a plug-in named before the
		// economy here sees no Economy service on enable.
		if(!names.contains(yml.get("name"))) names.add((String) yml.get("name"));
		for(String name : names) {
			if(name.equals("Jails")) server.enable(new JailsMain(), name);
			else if(name.equals("Vault") || name.equals("Essentials")) server.enable(new StandInEconomy(), name, "eco", "balance");
			else if(name.equals(yml.get("name"))) {
				JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
				server.enable(plugin, name, ((Map<String, Object>) yml.get("commands")).keySet().toArray(new String[0]));
			} else server.print("No stand-in plug-in named " + name);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				synchronized(server) {
					server.console(line.trim().split("\\s+"));
				}
			} catch(Exception e) {
				server.report(e);
			}
		}
		server.pluginManager.disableAll();
	}

	private void enable(JavaPlugin plugin, String name, String... commandNames) {
		for(String command : commandNames)
			commands.put(command, new PluginCommand(command));
		pluginManager.enable(plugin, name);
	}

	private void console(String[] words) {
		switch(words[0]) {
		case "":
			break;
		case "join":
			online.put(words[1].toLowerCase(), new Player(words[1], !joined.add(words[1].toLowerCase())));
			print(words[1] + " joined the game");
			break;
		case "quit":
			online.remove(words[1].toLowerCase());
			print(words[1] + " left the game");
			break;
		case "op":
			ops.add(words[1].toLowerCase());
			print("Made " + words[1] + " a server operator");
			break;
		case "sudo":
			dispatch(online(words[1]), Arrays.copyOfRange(words, 2, words.length));
			break;
		case "kill":
			Player victim = online(words[1]);
			victim.killer = words.length > 2 ? online(words[2]) : null;
			print(words[1] + " died");
			pluginManager.callEvent(new PlayerDeathEvent(victim));
			victim.killer = null;
			break;
		default:
			dispatch(console, words);
		}
	}

	private Player online(String name) {
		Player player = getPlayer(name);
		if(player == null) throw new IllegalArgumentException(name + " is not online");
		return player;
	}

	/**
	 * The executor runs with no checks, whereas Bukkit first tests the permission set for the
	 * command in plugin.yml and shows its usage when the executor returns false.
	 */
	private void dispatch(CommandSender sender, String[] words) {
		PluginCommand command = commands.get(words[0].toLowerCase());
		if(command == null) sender.sendMessage("Unknown command: " + words[0]);
		else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void print(String line) {
		out.println(line);
	}

	public void report(Throwable error) {
		error.printStackTrace(out);
	}

	public boolean isOp(String name) {
		return ops.contains(name.toLowerCase());
	}

	/** The online player of that name, else the one with the shortest name that begins with it. */
	public Player getPlayer(String name) {
		Player exact = online.get(name.toLowerCase());
		if(exact != null) return exact;
		return online.values().stream().filter(p -> p.getName().toLowerCase().startsWith(name.toLowerCase()))
				.min(Comparator.comparingInt(p -> p.getName().length())).orElse(null);
	}

	public Player getPlayer(UUID id) {
		return online.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

}
