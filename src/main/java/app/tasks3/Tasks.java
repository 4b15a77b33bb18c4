/*
 * Blocks the calling thread until a Task completes, then returns its result or throws
 * ExecutionException wrapping its exception.
 */
package app.tasks3;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Tasks {
    public static <ResultT> ResultT await(Task task) throws ExecutionException, InterruptedException {
        if (task == null) {
            throw new NullPointerException("Task must not be null");
        }
        boolean complete;
        synchronized (task.lock) {
            complete = task.complete;
        }
        // A task that is already complete is answered at once, without registering listeners.
        if (complete) {
            if (!task.isSuccessful()) {
                throw new ExecutionException(task.getException());
            }
            return (ResultT) task.getResult();
        }
        LatchListener latchListener = new LatchListener(0);
        Executor executor = TaskExecutors.directExecutor;
        // One LatchListener is registered twice, as success listener and as failure listener, so
        // exactly one dispatcher forwards to it whichever way the task ends.
        task.listeners.addListener(new ListenerDispatcher(executor, (OnSuccessListener) latchListener));
        // Calling notifyIfComplete after each add covers a task that completed between the check
        // above and the registration.
        task.notifyIfComplete();
        task.listeners.addListener(new ListenerDispatcher(executor, (OnFailureListener) latchListener));
        task.notifyIfComplete();
        ((CountDownLatch) latchListener.latch).await();
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return (ResultT) task.getResult();
    }

}
