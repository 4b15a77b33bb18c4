/*
 * Owns a new Task and completes it by writing the task's fields directly under its lock, then
 * draining its listeners. Unlike Task.setResult and setException, a second completion returns
 * silently instead of throwing, so whichever of the two calls comes first decides the outcome.
 */
package app.tasks3;

public final class TaskCompletionSource {
    public final Task task;

    public TaskCompletionSource() {
        this.task = new Task();
    }

    public final void setResult(Object result) {
        Task task = this.task;
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.result = result;
        }
        task.listeners.notifyListeners(task);
    }

    public final void setException(Exception exc) {
        Task task = this.task;
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.exception = exc;
        }
        task.listeners.notifyListeners(task);
    }
}
