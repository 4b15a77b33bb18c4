package app.wifi;

import java.util.concurrent.Callable;

/**
 * Base for tasks run on a worker thread; subclasses must call super.call() first so interruptTask
 * can reach that thread.
 */
public abstract class ActionTask<T> implements Callable<T> {
	public final ActionCallback listener;
	public Thread workerThread;

	public ActionTask(ActionCallback listener) {
		this.listener = listener;
	}

	/**
	 * Does nothing until call() has started, so a task still queued cannot be interrupted this
	 * way.
	 */
	public final void interruptTask() {
		Thread thread = this.workerThread;
		if (thread != null) {
			thread.interrupt();
		}
	}

	@Override
	public T call() {
		// Remember the executing thread so the task can be interrupted later.
		this.workerThread = Thread.currentThread();
		return null;
	}
}
