// Stand-in for Bukkit's BukkitRunnable: a task run once, a number of ticks (50 ms each) later, holding the
// server's lock, as the console's commands do, so that the two never run at the same time.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	/**
	 * This returns nothing, while Bukkit returns a BukkitTask, so the task here cannot be
	 * cancelled.
	 */
	public void runTaskLater(JavaPlugin plugin, long delay) {
		Thread thread = new Thread(() -> {
			try {
				Thread.sleep(delay * 50);
			} catch(InterruptedException e) {
				return;
			}
			synchronized(Bukkit.getServer()) {
				run();
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

}
