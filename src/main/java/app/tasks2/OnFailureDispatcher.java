package app.tasks2;

import app.runnables.ContinuationRunnable;

import javax.annotation.concurrent.GuardedBy;

import solreza.backend.LastLocationFailureHandler;

/** Dispatches to a listener when the task is neither successful nor canceled. */
public final class OnFailureDispatcher<TResult> implements TaskListener<TResult> {

    public final Object lock = new Object();

    /** The main-thread executor to dispatch the listener to. */
    public final TaskExecutors.MainThreadExecutor executor;

    /** The listener to dispatch. */
    @GuardedBy("mLock")
    public final LastLocationFailureHandler listener;

    public OnFailureDispatcher(
            TaskExecutors.MainThreadExecutor executor, LastLocationFailureHandler listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(final AuthController task) {
        // Dispatches only when the task is neither successful nor canceled; both of those cases
        // return with nothing posted.
        if (task.isSuccessful() || task.canceled) {
            return;
        }
        // Entered and left at once before the listener is posted; nothing is done while holding
        // it.
        synchronized (lock) {
        }
        executor.execute(new ContinuationRunnable(7, this, task));
    }
}
