// Stand-in for Bukkit's PluginManager: the enabled plug-ins by name, and the listeners events go to.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final List<Listener> listeners = new ArrayList<>();

	public void enable(JavaPlugin plugin, String name) {
		plugin.init(name);
		plugins.put(name, plugin);
		plugin.onEnable();
	}

	public void disableAll() {
		List<JavaPlugin> enabled = new ArrayList<>(plugins.values());
		Collections.reverse(enabled);
		for(JavaPlugin plugin : enabled)
			plugin.onDisable();
		plugins.clear();
	}

	public boolean isPluginEnabled(String name) {
		return plugins.containsKey(name);
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	/**
	 * The plug-in argument is ignored and listeners stay after disableAll, whereas Bukkit ties
	 * each listener to its plug-in and drops it when that plug-in is disabled.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/** Hands the event to every @EventHandler method that takes its type; a handler's error is printed. */
	public void callEvent(Object event) {
		for(Listener listener : listeners)
			for(Method method : listener.getClass().getMethods())
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch(ReflectiveOperationException e) {
						Bukkit.getServer().print("Could not pass " + event.getClass().getSimpleName() + " to " + listener.getClass().getName());
						Bukkit.getServer().report(e.getCause() == null ? e : e.getCause());
					}
				}
	}

}
