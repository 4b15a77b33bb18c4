package app.shared;

/**
 * Holds a single shared {@link ThrowableSuppressor} instance.
 */
public final class SharedInstances {

    /**
     * One registry shared process-wide, created when this class is first loaded; every reader gets
     * the same object.
     */
    public static final ThrowableSuppressor instance = new ThrowableSuppressor();
}
