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
public class CameraServiceTaskManager {

	public static final BackendLogger logger = new BackendLogger(CameraServiceTaskManager.class);
	public final PrioritizedThreadPoolExecutor executor;

	public CameraServiceTaskManager() {
		executor = new PrioritizedThreadPoolExecutor(TimeUnit.MILLISECONDS);
	}

	public Future submit(CameraServiceTask cameraServiceTask) {
		logger.t("Submit CameraService task [name=%s]", cameraServiceTask.getClass().getSimpleName());
		SolreZaLogger solreZaLogger = logger;
		solreZaLogger.d("active = %d, count = %d", Integer.valueOf(executor.getActiveCount()), Integer.valueOf(executor.getQueue().size()));
		PrioritizedThreadPoolExecutor prioritizedThreadPoolExecutor = executor;
		// The executor is paused while the registry is pruned, so no worker can take a task that
		// is about to be cancelled.
		prioritizedThreadPoolExecutor.pauseLock.lock();
		try {
			prioritizedThreadPoolExecutor.paused = true;
		} finally {
			prioritizedThreadPoolExecutor.pauseLock.unlock();
		}
		TaskRegistry taskRegistry = executor.taskRegistry;
		if (taskRegistry != null) {
			String name = cameraServiceTask.getClass().getName();
			synchronized (taskRegistry) {
				// BackgroundScanService tasks replace each other. UpdateLocationTask and
				// ClearLocationInfoTask cancel each other and themselves, so at most one location
				// task stays queued.
				if (name.equals(BackgroundScanService.class.getName())) {
					taskRegistry.cancelTasks(BackgroundScanService.class.getName());
				} else if (name.equals(UpdateLocationTask.class.getName()) || name.equals(ClearLocationInfoTask.class.getName())) {
					taskRegistry.cancelTasks(UpdateLocationTask.class.getName());
					taskRegistry.cancelTasks(ClearLocationInfoTask.class.getName());
				}
			}
		}
		// Resume must run before submit, or the new task would sit in a paused queue.
		executor.resume();
		AbstractExecutorService prioritizedThreadPoolExecutor2 = executor;
		return prioritizedThreadPoolExecutor2.submit(new PrioritizedFutureTask(cameraServiceTask));
	}

	/**
	 * Like submit(), but it also cancels the running task when that task is still active, marked
	 * cancelable, and has a priority value at or below the given one. For example, a running task
	 * of priority 2 is cancelled by a request of priority 3, but not by one of priority 1.
	 */
	public final Future submitWithPriority(CameraServiceTask cameraServiceTask, CameraServiceTask.Priority priority) {
		PrioritizedThreadPoolExecutor prioritizedThreadPoolExecutor = executor;
		prioritizedThreadPoolExecutor.pauseLock.lock();
		try {
			prioritizedThreadPoolExecutor.paused = true;
		} finally {
			prioritizedThreadPoolExecutor.pauseLock.unlock();
		}
		TaskRegistry taskRegistry = executor.taskRegistry;
		if (taskRegistry != null) {
			String name = cameraServiceTask.getClass().getName();
			synchronized (taskRegistry) {
				if (name.equals(BackgroundScanService.class.getName())) {
					taskRegistry.cancelTasks(BackgroundScanService.class.getName());
				} else if (name.equals(UpdateLocationTask.class.getName()) || name.equals(ClearLocationInfoTask.class.getName())) {
					taskRegistry.cancelTasks(UpdateLocationTask.class.getName());
					taskRegistry.cancelTasks(ClearLocationInfoTask.class.getName());
				}
			}
		}
		executor.resume();
		PrioritizedThreadPoolExecutor prioritizedThreadPoolExecutor2 = executor;
		// Pauses again so the running task is checked and cancelled before any other queued task
		// can start.
		prioritizedThreadPoolExecutor2.pauseLock.lock();
		try {
			prioritizedThreadPoolExecutor2.paused = true;
		} finally {
			prioritizedThreadPoolExecutor2.pauseLock.unlock();
		}
		SolreZaLogger solreZaLogger = logger;
		solreZaLogger.t("cancelExecutingBleScanTask:priority=%s", priority);
		PrioritizedFutureTask prioritizedFutureTask = executor.runningTask;
		int i = priority.value;
		if (prioritizedFutureTask != null && !prioritizedFutureTask.isDone() && prioritizedFutureTask.cancelable && prioritizedFutureTask.priority <= i) {
			String str = prioritizedFutureTask.taskName;
			// Logs only the simple class name: "a.b.Task" becomes "Task".
			solreZaLogger.t("cancel task name:" + str.substring(str.lastIndexOf(".") + 1));
			prioritizedFutureTask.cancel(true);
		}
		// submit() pauses and resumes the executor itself, and the extra resume afterwards leaves
		// the executor running either way.
		Future submit = submit(cameraServiceTask);
		executor.resume();
		return submit;
	}
}
