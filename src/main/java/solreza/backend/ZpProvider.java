/*
 * A javax.inject Provider that builds a new NisAutoUploadController on each get call from the
 * current values of its three injected providers.
 */
package solreza.backend;

import javax.inject.Provider;

public final class ZpProvider implements Provider {
    private static final boolean $assertionsOff;
    public final Provider callbackProvider;
    public final Provider repositoryProvider;
    public final ResidenceSettingCheckerProvider residenceSettingCheckerProvider;

    static {
        $assertionsOff = true;
    }

    public ZpProvider(DependencyModule moduleComponent, Provider callbackProvider,
                      Provider repositoryProvider, ResidenceSettingCheckerProvider residenceSettingCheckerProvider) {
        // Because the static block sets $assertionsOff to true, both checks pass; the constructor
        // never throws and stores even null providers, and residenceSettingCheckerProvider has no
        // check at all.
        if ($assertionsOff || callbackProvider != null) {
            this.callbackProvider = callbackProvider;
            if ($assertionsOff || repositoryProvider != null) {
                this.repositoryProvider = repositoryProvider;
                this.residenceSettingCheckerProvider = residenceSettingCheckerProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        return new NisAutoUploadController((BackendCallback) callbackProvider.get(),
                (NisAutoUploadRepository) repositoryProvider.get(),
                (ResidenceSettingChecker) residenceSettingCheckerProvider.get());
    }
}
