/*
 * Collects OnCompleteListener callbacks for one task and drains them in insertion order, handing
 * each the task.
 */
package app.tasks3;

import java.util.ArrayDeque;

public final class ListenerQueue {
    public final Object lock = new Object();
    public ArrayDeque listeners;
    public boolean running;

    public final void addListener(OnCompleteListener listener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayDeque();
            }
            listeners.add(listener);
        }
    }

    /**
     * The running flag lets only one thread drain at a time; a concurrent caller returns at once,
     * and listeners it added are polled by the active loop. Each callback runs outside the lock so
     * it may add listeners itself, and if no listener was ever added the call does nothing.
     */
    public final void notifyListeners(Task task) {
        synchronized (lock) {
            if (listeners == null || running) {
                return;
            }
            running = true;
        }
        while (true) {
            OnCompleteListener listener;
            synchronized (lock) {
                listener = (OnCompleteListener) listeners.poll();
                if (listener == null) {
                    running = false;
                    return;
                }
            }
            listener.onComplete(task);
        }
    }
}
