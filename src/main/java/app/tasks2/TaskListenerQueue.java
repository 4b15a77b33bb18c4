package app.tasks2;

import java.util.ArrayDeque;

import javax.annotation.concurrent.GuardedBy;

/**
 * Internal implementation of thread-safe callback queues for tasks.
 *
 * @param <TResult> The result type of the task
 */
public final class TaskListenerQueue<TResult> {

  public final Object lock = new Object();

  @GuardedBy("mLock")
  public ArrayDeque listeners; // ArrayDeque<TaskListener<TResult>>
  @GuardedBy("mLock")
  public boolean completed;

  public final void addListener(TaskListener<TResult> listener) {
    synchronized (lock) {
      if (listeners == null) {
        listeners = new ArrayDeque();
      }
      listeners.add(listener);
    }
  }

  /**
   * Notifies all enqueued listeners that the task has completed.
   */
  public final void notifyCompletion(AuthController task) {
    TaskListener listener;
    synchronized (lock) {
      // Without any listeners there is nothing to drain; a run already in progress will also pick
      // up new listeners.
      if (listeners == null || completed) {
        return;
      }
      completed = true;
    }

    // Listeners are polled one at a time under the lock and called outside it, so a listener may
    // add another listener safely.
    while (true) {
      synchronized (lock) {
        listener = (TaskListener) listeners.poll();
        if (listener == null) {
          // Reset once the queue is empty, so a later notifyCompletion drains listeners added
          // afterwards.
          completed = false;
          return;
        }
      }
      listener.onComplete(task);
    }
  }
}
