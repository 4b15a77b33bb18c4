/*
 * Dagger factory whose get() returns a new LocationSyncSaver every time.
 */
package solreza.backend;

public final class PlProviderFactory implements dagger.internal.Factory {
    public PlProviderFactory(DependencyModule module) {
    }

    @Override
    public final Object get() {
        return new LocationSyncSaver();
    }
}
