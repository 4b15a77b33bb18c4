/*
 * Callback that receives a typed result; ListenerDispatcher forwards to it only for successful
 * tasks.
 */
package app.tasks3;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT t);
}
