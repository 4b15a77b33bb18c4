/*
 * Dependency-injection factory that returns a new WReading instance on every get call.
 */
package solreza.backend;

public final class WmProvider implements dagger.internal.Factory {
    public WmProvider(DependencyModule module) {
    }

    @Override
    public final Object get() {
        return new WReading();
    }

}
