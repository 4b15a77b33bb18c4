package app.tasks2;

/**
 * Callback that the task's listener queue invokes once the task has completed.
 */
public interface TaskListener<TResult> {

    /**
     * Executed when task is completed.
     *
     * @param task the completed task
     */
    void onComplete(final AuthController task);
}
