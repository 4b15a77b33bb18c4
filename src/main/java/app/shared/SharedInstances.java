package app.shared;

import app.registry.Registry;

/**
 * Holds a single shared {@link Registry} instance.
 */
public final class SharedInstances {

    /**
     * One registry shared process-wide, created when this class is first loaded; every reader gets
     * the same object.
     */
    public static final Registry instance = new Registry();
}
