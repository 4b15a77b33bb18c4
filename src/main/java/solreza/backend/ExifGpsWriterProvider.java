/*
 * Dagger factory that builds a new ExifGpsWriter on each get(). It takes a live-view session and a
 * second dependency from its two providers and casts each to the constructor's parameter type.
 */
package solreza.backend;

public final class ExifGpsWriterProvider implements dagger.internal.Factory {

    public final LiveViewSessionProvider liveViewSessionProvider;
    public final javax.inject.Provider dependencyProvider;

    public ExifGpsWriterProvider(DependencyModule module, LiveViewSessionProvider liveViewSessionProvider, javax.inject.Provider dependencyProvider) {
        assert liveViewSessionProvider != null;
        this.liveViewSessionProvider = liveViewSessionProvider;
        assert dependencyProvider != null;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        // A provider that returns any other type fails here with a ClassCastException.
        Marker23 session = (Marker23)this.liveViewSessionProvider.get();
        PlaceholderClass dependency = (PlaceholderClass)dependencyProvider.get();
        return new ExifGpsWriter(session, dependency);
    }
}
