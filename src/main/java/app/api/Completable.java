/*
 * Contract for an operation on a Result type that can be cancelled.
 */
package app.api;

public interface Completable<R extends Result> {
    void cancel();
}
