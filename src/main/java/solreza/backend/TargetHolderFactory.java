/*
 * Holds a single provider and builds nothing at construction; all the work happens in get.
 */
package solreza.backend;

/**
 * Wraps the provided BackendEventMarker2 in a new TargetHolder on each get().
 */
public final class TargetHolderFactory implements dagger.internal.Factory {

    /**
     * Always true, so the constructor null check never runs.
     */
    private static final boolean $assertionsOff = true;

    public final javax.inject.Provider provider;

    public TargetHolderFactory(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider) {
        if (!$assertionsOff && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.provider = dependencyProvider;
    }

    @Override
    public final Object get() {
        // The provider's result must be a BackendEventMarker2 or the cast throws
        // ClassCastException, and a null provider throws NullPointerException here.
        return new TargetHolder((BackendEventMarker2) this.provider.get());
    }
}
