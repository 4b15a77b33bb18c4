/*
 * Holds the outcome of an asynchronous operation: a completion flag plus a result or an exception,
 * all read and written under lock. setResult and setException mark the task complete, throwing
 * IllegalStateException if it already was, and then drain the listener queue outside the lock.
 * notifyIfComplete drains it again for listeners registered after completion.
 */
package app.tasks3;

import com.google.android.play.core.tasks.RuntimeExecutionException;

public final class Task<ResultT> {
    public boolean complete;
    public Object result;
    public Exception exception;
    public final Object lock = new Object();
    public final ListenerQueue listeners = new ListenerQueue();

    public final Exception getException() {
        Exception exc;
        synchronized (lock) {
            exc = exception;
        }
        return exc;
    }

    /**
     * Throws IllegalStateException before completion and wraps a stored exception in
     * RuntimeExecutionException, so callers check isSuccessful first, as Tasks.await does.
     */
    public final ResultT getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            Exception exc = exception;
            if (exc != null) {
                throw new RuntimeExecutionException(exc);
            }
            return (ResultT) this.result;
        }
    }

    /**
     * Success means complete with no stored exception, so an incomplete task also reports false.
     */
    public final boolean isSuccessful() {
        boolean successful;
        synchronized (lock) {
            successful = false;
            if (complete && exception == null) {
                successful = true;
            }
        }
        return successful;
    }

    public final void setResult(Object result) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
        }
        listeners.notifyListeners(this);
    }

    public final void setException(Exception exc) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = exc;
        }
        listeners.notifyListeners(this);
    }

    public final void notifyIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listeners.notifyListeners(this);
    }
}
