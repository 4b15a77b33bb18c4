/*
 * Dagger factory that ignores its module and returns a new PlaceholderHolder3 on each get.
 */
package solreza.backend;

public final class SessionInfoProvider implements dagger.internal.Factory {
    public SessionInfoProvider(DependencyModule2 dependencyModule) {
    }

    @Override
    public final Object get() {
        return new PlaceholderHolder3();
    }
}
