/*
 * Shared executors: the direct executor that Tasks.await dispatches through, and a
 * DefaultExecutor.
 */
package app.tasks3;

import executors.DefaultExecutor;

public final class TaskExecutors {
    public static final DirectExecutor directExecutor = new DirectExecutor();
    public static final DefaultExecutor defaultExecutor = new DefaultExecutor();
}
