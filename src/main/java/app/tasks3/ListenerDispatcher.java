/*
 * Adapts one success, failure or completion listener to the OnCompleteListener callback that a
 * task's ListenerQueue invokes, with the path fixed by the kind each constructor sets. When the
 * queue calls onComplete, the task's state decides whether to forward it. A runnable holding this
 * dispatcher and the task then goes to the stored executor, so the listener runs wherever that
 * executor runs work. Success dispatchers forward only successful tasks, failure dispatchers only
 * unsuccessful ones, and completion dispatchers every task.
 */
package app.tasks3;

import continuation.ContinuationRunnable;
import app.tasks.DispatchTask;
import executors.DefaultExecutor;
import listeners.CompletionListener;

import java.util.concurrent.Executor;

public final class ListenerDispatcher implements OnCompleteListener {
    // 0: completion listener, 1: failure listener, 2: success listener
    public final int kind;
    public final Object lock;
    public final Executor executor;
    public final Object listener;


    @Override
    public final void onComplete(Task task) {
        // kind is final and set only in the constructors, so one instance always takes the same
        // branch; any value other than 0 or 1 lands on the success path.
        switch (kind) {
            case 0:
                dispatchComplete(task);
                return;
            case 1:
                dispatchFailure(task);
                return;
            default:
                if (task.isSuccessful()) {
                    synchronized (lock) {
                    }
                    executor.execute(new ContinuationRunnable(17, this, task));
                }
        }
    }

    public ListenerDispatcher(Executor executor, OnSuccessListener onSuccessListener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onSuccessListener;
    }

    public ListenerDispatcher(DefaultExecutor executor, CompletionListener listener) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public ListenerDispatcher(Executor executor, OnFailureListener onFailureListener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onFailureListener;
    }

    /**
     * The cast holds because kind 0 is set only by the constructor that takes a DefaultExecutor.
     */
    private final void dispatchComplete(Task task) {
        synchronized (lock) {
        }
        ((DefaultExecutor) executor).execute(new DispatchTask(15, this, task));
    }
    private final void dispatchFailure(Task task) {
        if (!task.isSuccessful()) {
            synchronized (lock) {

            }
            executor.execute(new ContinuationRunnable(16, this, task));
        }
    }
}
