// Stand-in for Bukkit's BukkitRunnable: a task run once, a number of ticks (50 ms each) later, on a thread of its own.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	public void runTaskLaterAsynchronously(JavaPlugin plugin, long delay) {
		Thread thread = new Thread(() -> {
			try {
				Thread.sleep(delay * 50);
			} catch(InterruptedException e) {
				return;
			}
			run();
		});
		thread.setDaemon(true);
		thread.start();
	}

}
