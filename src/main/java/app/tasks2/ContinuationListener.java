/*
 * Listener that defers a continuation. When the task completes, it posts a ContinuationRunnable
 * built with code 6, this listener and the completed task to the main-thread executor. The work
 * therefore runs later on the main looper, not inside onComplete.
 */
package app.tasks2;

import app.actions.Continuation;

import app.runnables.ContinuationRunnable;

/** Dispatches the continuation to the main-thread executor when the task is complete. */
public final class ContinuationListener<TResult, TContinuationResult> implements TaskListener<TResult> {

    public final TaskExecutors.MainThreadExecutor executor;
    public final Continuation continuation;
    public final AuthController<TContinuationResult> task;

    public ContinuationListener(
            TaskExecutors.MainThreadExecutor executor,
            Continuation continuation,
            AuthController task) {
        this.executor = executor;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public final void onComplete(final AuthController task) {
        // The runnable receives the task passed in here, not the task field.
        executor.execute(new ContinuationRunnable(6, this, task));
    }
}
