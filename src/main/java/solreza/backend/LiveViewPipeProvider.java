package solreza.backend;

/**
 * Each get() returns a new LiveViewPipe.
 */
public final class LiveViewPipeProvider implements K3.b_2 {

    public LiveViewPipeProvider(DependencyModule module) {
    }

    @Override
    public final Object get() {
        return new LiveViewPipe();
    }
}
