/*
 * Base for read-only views: save is final and always throws NotSaveableException naming the
 * runtime class, so no subclass can be persisted through Saveable.
 */
package app.query.model;

public abstract class NonSaveableView implements Saveable {

    public static final class NotSaveableException extends RuntimeException {
        public NotSaveableException(String message) {
            super(message);
        }
    }

    @Override
    public final void save() {
        throw new NotSaveableException("View " + getClass().getName() + " is not saveable");
    }
}
