/*
 * Base type for a result that is still to come, with a callback that fires on completion.
 */
package app.api;

public abstract class PendingResult<R extends Result> {

    public interface CompletionCallback {
        void onComplete();
    }
}
