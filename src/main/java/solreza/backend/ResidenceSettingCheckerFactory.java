/*
 * Dagger factory producing a ResidenceSettingChecker backed by a ResidenceSettingRepository, which
 * an injected provider supplies on each get.
 */
package solreza.backend;

public final class ResidenceSettingCheckerFactory implements dagger.internal.Factory {

    private static final boolean assertionsDisabled;

    static {
        assertionsDisabled = true;
    }

    public final DependencyModule2 dependencyModule;
    public final javax.inject.Provider residenceSettingRepositoryProvider;

    public ResidenceSettingCheckerFactory(final DependencyModule2 dependencyModule, final javax.inject.Provider residenceSettingRepositoryProvider) {
        // The module is stored unconditionally; when assertionsDisabled is false, only the
        // repository provider goes through the null check.
        this.dependencyModule = dependencyModule;
        if (!assertionsDisabled) {
            if (residenceSettingRepositoryProvider != null) {
                this.residenceSettingRepositoryProvider = residenceSettingRepositoryProvider;
            } else {
                throw new AssertionError();
            }
        } else {
            this.residenceSettingRepositoryProvider = residenceSettingRepositoryProvider;
        }
    }

    @Override
    public final Object get() {
        // Each get asks the provider again and wraps the result in a new checker.
        ResidenceSettingRepository repository = (ResidenceSettingRepository) this.residenceSettingRepositoryProvider.get();
        return new ResidenceSettingChecker(repository);
    }
}
