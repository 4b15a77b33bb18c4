/*
 * Dagger factory that, on each get, takes the object from the ConnectionHolderProvider, casts it
 * to MarkerInterface3 and passes it to a new WmaSettingsHandler.
 */
package solreza.backend;

public final class WmaSettingsHandlerFactory implements dagger.internal.Factory {

    public final ConnectionHolderProvider provider;

    public WmaSettingsHandlerFactory(DependencyModule dependencyModule, ConnectionHolderProvider provider) {
        assert null != provider;

        this.provider = provider;
    }

    @Override
    public Object get() {
        MarkerInterface3 _internalCameraRepository = (MarkerInterface3) provider.get();
        return new WmaSettingsHandler(_internalCameraRepository);
    }
}
