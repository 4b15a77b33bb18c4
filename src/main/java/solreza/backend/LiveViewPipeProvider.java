/*
 * An injection factory that returns a new LiveViewPipe on each get() call.
 */
package solreza.backend;

public final class LiveViewPipeProvider implements dagger.internal.Factory {

    public LiveViewPipeProvider(DependencyModule module) {
    }

    @Override
    public final Object get() {
        return new LiveViewPipe();
    }
}
