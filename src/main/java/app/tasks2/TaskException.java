/*
 * Unchecked exception that wraps another throwable as its cause, so callers need not declare it.
 */
package app.tasks2;

public final class TaskException extends RuntimeException {

    public TaskException(Throwable cause) {
        super(cause);
    }
}
