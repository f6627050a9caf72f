// Stand-in for Bukkit's scheduler: work handed to the main thread waits in a queue that the server's
// main thread runs.
package org.bukkit.scheduler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();

	public <T> Future<T> callSyncMethod(Plugin plugin, Callable<T> task) {
		FutureTask<T> future = new FutureTask<>(task);
		tasks.add(future);
		return future;
	}

	/**
	 * Called on the main thread: runs the queued work until the given work on another thread is done.
	 */
	public void runTasksUntil(Future<?> work) throws InterruptedException {
		while (!work.isDone()) {
			Runnable task = tasks.poll(10, TimeUnit.MILLISECONDS);
			if (task != null) {
				task.run();
			}
		}
	}
}
