// Stand-in for Bukkit's ServicesManager: one provider a service type.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class ServicesManager {

	private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();

	/**
	 * Replaces any earlier provider; Bukkit keeps each, ranked by priority.
	 */
	public <T> void register(Class<T> service, T provider, JavaPlugin plugin) {
		services.put(service, new RegisteredServiceProvider<>(provider));
	}

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return (RegisteredServiceProvider<T>) services.get(service);
	}

}
