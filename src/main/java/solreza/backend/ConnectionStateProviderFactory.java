/*
 * Dagger factory that returns a new SessionHolder2 on each get(). Each holder wraps the object
 * supplied by markerProvider, and the module argument is not kept.
 */
package solreza.backend;

public final class ConnectionStateProviderFactory implements dagger.internal.Factory {
    public final EmptyMarkerInterfaceBFactory markerProvider;

    public ConnectionStateProviderFactory(DependencyModule module, EmptyMarkerInterfaceBFactory markerProvider) {
        assert markerProvider != null;
        this.markerProvider = markerProvider;
    }

    @Override
    public final Object get() {
        return new SessionHolder2((EmptyMarkerInterfaceB) this.markerProvider.get());
    }
}
