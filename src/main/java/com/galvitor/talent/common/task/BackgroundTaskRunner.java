/*
 * Hands tasks to one lazily created, process-wide single-thread executor, so tasks run in the
 * order given and never overlap.
 */
package com.galvitor.talent.common.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks one after another on a background thread.
 */
public class BackgroundTaskRunner {

	private static BackgroundTaskRunner instance;

	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	/**
	 * Synchronized so two first callers cannot each create a runner.
	 */
	public static synchronized BackgroundTaskRunner getInstance() {
		if (instance == null) {
			instance = new BackgroundTaskRunner();
		}
		return instance;
	}

	private BackgroundTaskRunner() {
	}

	public void execute(Runnable task) {
		executor.execute(task);
	}
}
