/*
 * Dagger factory that builds a new ResidenceSettingChecker on every get(), around the
 * ResidenceSettingRepository its provider yields.
 */
package solreza.backend;

import javax.inject.Provider;

public final class ResidenceSettingCheckerProvider implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled = true;
    public final DependencyModule module;
    public final Provider residenceSettingProvider;

    public ResidenceSettingCheckerProvider(DependencyModule dependencyModule, Provider dependencyProvider) {
        // With $assertionsDisabled fixed to true this branch is always taken, so the fields are
        // set even for a null provider and the AssertionError below is never reached.
        if ($assertionsDisabled || dependencyProvider != null) {
            this.module = dependencyModule;
            this.residenceSettingProvider = dependencyProvider;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        DependencyModule dependencyModule = this.module;
        ResidenceSettingRepository residenceSettingRepository = (ResidenceSettingRepository) this.residenceSettingProvider.get();
        // Throws NullPointerException if the module is null; the checker itself is built from the
        // repository alone.
        dependencyModule.getClass();
        return new ResidenceSettingChecker(residenceSettingRepository);
    }
}
