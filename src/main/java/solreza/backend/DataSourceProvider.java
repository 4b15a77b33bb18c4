/*
 * Dagger factory that returns a new AutoTransferStatusController, built from the ServiceMarker2
 * its provider supplies, on every get() call.
 */
package solreza.backend;

public final class DataSourceProvider implements dagger.internal.Factory {
    private static final boolean $assertionsOff;
    public final javax.inject.Provider sourceProvider;

    static {
        $assertionsOff = true;
    }

    public DataSourceProvider(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider) {
        if (!$assertionsOff && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.sourceProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        // The provider's value is cast to ServiceMarker2, so a value of another type throws
        // ClassCastException.
        return new AutoTransferStatusController((ServiceMarker2) this.sourceProvider.get());
    }
}
