/*
 * Each get() asks the checker provider again and wraps its result in a new NmsRepositoryAdapter,
 * and the module argument is not stored.
 */
package solreza.backend;

/** Factory creating NmsRepositoryAdapter with a ResidenceSettingChecker. */
public final class NmsRepositoryAdapterFactory implements dagger.internal.Factory {
    public final ResidenceSettingCheckerProvider checkerProvider;

    public NmsRepositoryAdapterFactory(DependencyModule module, ResidenceSettingCheckerProvider checkerProvider) {
        this.checkerProvider = checkerProvider;
    }

    @Override
    public final Object get() {
        return new NmsRepositoryAdapter((ResidenceSettingChecker) this.checkerProvider.get());
    }
}
