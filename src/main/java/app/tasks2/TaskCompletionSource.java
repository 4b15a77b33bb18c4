package app.tasks2;

public final class TaskCompletionSource<TResult> {
    public final AuthController<TResult> task = new AuthController<>();

    /**
     * Sets the given exception as the result of the task and notifies its listeners,
     * unless the result has already been set, in which case nothing happens.
     *
     * @param exception the exception to use as the result
     */
    public final void setException(Exception exception) {
        AuthController<TResult> localTask = task;
        Object lock = localTask.lock;
        // The completed flag is checked and set under the task lock, so only the first result is
        // kept.
        synchronized (lock) {
            if (localTask.completed) {
                return;
            }
            localTask.completed = true;
            localTask.exception = exception;
        }
        // Listeners are notified outside the lock, so a listener that touches the task cannot
        // deadlock on it.
        localTask.listenerQueue.notifyCompletion(localTask);
    }
}
