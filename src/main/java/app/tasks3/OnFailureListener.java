/*
 * Callback that receives an exception; ListenerDispatcher forwards to it only for unsuccessful
 * tasks.
 */
package app.tasks3;

public interface OnFailureListener {
    void onFailure(Exception e);
}
