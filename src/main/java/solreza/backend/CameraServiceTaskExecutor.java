/*
 * Queues camera service tasks on a CameraTaskExecutor, wrapping each one in a
 * PrioritizedFutureTask. Before each submission it pauses the executor under its lock and prunes
 * from the pending registry the queued tasks that the new one supersedes. It then resumes the
 * executor and submits. submitWithPriority adds a second pause in which the running task may be
 * cancelled, based on its priority and cancelable flag, and then hands off to submit.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Submits camera service tasks to a prioritized executor, first cancelling queued tasks of the
 * same kind so that only the newest one of them runs.
 */
public class CameraServiceTaskExecutor {

	public static final BackendLogger logger = new BackendLogger(CameraServiceTaskExecutor.class);
	/**
	 * One executor per instance, created in the constructor. Its lock, paused flag, pendingTasks
	 * registry and currentTask are read and written directly by this class.
	 */
	public final CameraTaskExecutor executor;

	public CameraServiceTaskExecutor() {
		executor = new CameraTaskExecutor(TimeUnit.MILLISECONDS);
	}

	public Future submit(CameraServiceTask cameraServiceTask) {
		logger.t("Submit CameraService task [name=%s]", cameraServiceTask.getClass().getSimpleName());
		SolreZaLogger solreZaLogger = logger;
		// Logs the active thread count and queue length before anything is cancelled.
		solreZaLogger.d("active = %d, count = %d", executor.getActiveCount(), executor.getQueue().size());
		CameraTaskExecutor prioritizedThreadPoolExecutor = executor;
		// The executor is paused while the registry is pruned, so no worker can take a task that
		// is about to be cancelled.
		prioritizedThreadPoolExecutor.lock.lock();
		try {
			prioritizedThreadPoolExecutor.paused = true;
		} finally {
			prioritizedThreadPoolExecutor.lock.unlock();
		}
		// pendingTasks can be null; then no queued task is cancelled and the new task is submitted
		// directly.
		TaskRegistry taskRegistry = executor.pendingTasks;
		if (taskRegistry != null) {
			// Matching uses the full class name, so only classes with exactly these names in
			// solreza.backend trigger any cancellation.
			String name = cameraServiceTask.getClass().getName();
			synchronized (taskRegistry) {
				// BackgroundScanService tasks replace each other. UpdateLocationTask and
				// ClearLocationInfoTask cancel each other and themselves, so at most one location
				// task stays queued.
				if (name.equals("solreza.backend.BackgroundScanService")) {
					taskRegistry.cancelTasks("solreza.backend.BackgroundScanService");
				} else if (name.equals("solreza.backend.UpdateLocationTask") || name.equals("solreza.backend.ClearLocationInfoTask")) {
					taskRegistry.cancelTasks("solreza.backend.UpdateLocationTask");
					taskRegistry.cancelTasks("solreza.backend.ClearLocationInfoTask");
				}
			}
		}
		// Resume must run before submit, or the new task would sit in a paused queue.
		executor.resume();
		AbstractExecutorService prioritizedThreadPoolExecutor2 = executor;
		// The wrapper carries the priority, cancelable flag and name that submitWithPriority later
		// reads from currentTask.
		return prioritizedThreadPoolExecutor2.submit(new PrioritizedFutureTask(cameraServiceTask));
	}

	/**
	 * Like submit(), but it also cancels the running task when that task is still active, marked
	 * cancelable, and has a priority value at or below the given one. For example, a running task
	 * of priority 2 is cancelled by a request of priority 3, but not by one of priority 1.
	 */
	public final Future submitWithPriority(CameraServiceTask cameraServiceTask, CameraServiceTask.Priority priority) {
		// Repeats the pruning step of submit() first, so matching queued tasks are cancelled
		// before the running task is examined.
		CameraTaskExecutor prioritizedThreadPoolExecutor = executor;
		prioritizedThreadPoolExecutor.lock.lock();
		try {
			prioritizedThreadPoolExecutor.paused = true;
		} finally {
			prioritizedThreadPoolExecutor.lock.unlock();
		}
		TaskRegistry taskRegistry = executor.pendingTasks;
		if (taskRegistry != null) {
			String name = cameraServiceTask.getClass().getName();
			synchronized (taskRegistry) {
				if (name.equals("solreza.backend.BackgroundScanService")) {
					taskRegistry.cancelTasks("solreza.backend.BackgroundScanService");
				} else if (name.equals("solreza.backend.UpdateLocationTask") || name.equals("solreza.backend.ClearLocationInfoTask")) {
					taskRegistry.cancelTasks("solreza.backend.UpdateLocationTask");
					taskRegistry.cancelTasks("solreza.backend.ClearLocationInfoTask");
				}
			}
		}
		executor.resume();
		CameraTaskExecutor prioritizedThreadPoolExecutor2 = executor;
		// Pauses again so the running task is checked and cancelled before any other queued task
		// can start.
		prioritizedThreadPoolExecutor2.lock.lock();
		try {
			prioritizedThreadPoolExecutor2.paused = true;
		} finally {
			prioritizedThreadPoolExecutor2.lock.unlock();
		}
		SolreZaLogger solreZaLogger = logger;
		solreZaLogger.t("cancelExecutingBleScanTask:priority=%s", priority);
		// currentTask is read once, so the checks and the cancel below all act on the same task
		// object.
		PrioritizedFutureTask prioritizedFutureTask = executor.currentTask;
		int i = priority.value;
		// All four conditions must hold. A finished task, a non-cancelable task, or a task whose
		// priority is above the requested value keeps running.
		if (prioritizedFutureTask != null && !prioritizedFutureTask.isDone() && prioritizedFutureTask.cancelable && prioritizedFutureTask.priority <= i) {
			String str = prioritizedFutureTask.taskName;
			// Logs only the simple class name: "a.b.Task" becomes "Task".
			solreZaLogger.t("cancel task name:" + str.substring(str.lastIndexOf(".") + 1));
			// Passing true allows the thread running the task to be interrupted.
			prioritizedFutureTask.cancel(true);
		}
		// submit() pauses and resumes the executor itself, and the extra resume afterwards leaves
		// the executor running either way.
		Future submit = submit(cameraServiceTask);
		executor.resume();
		return submit;
	}
}
