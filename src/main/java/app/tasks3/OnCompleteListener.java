/*
 * Callback that receives the task when its ListenerQueue is drained.
 */
package app.tasks3;

public interface OnCompleteListener {
    void onComplete(Task task);
}
