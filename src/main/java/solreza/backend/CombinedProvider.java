/*
 * Dagger factory that builds a new CameraServiceDependencies from a residence-setting checker and
 * a web service interface manager on each get call.
 */
package solreza.backend;

public final class CombinedProvider implements dagger.internal.Factory {

    private static final boolean $assertionsOff = true;

    public final ResidenceSettingCheckerFactory residenceSettingCheckerFactory;

    public final javax.inject.Provider webServiceInterfaceManagerProvider;

    public CombinedProvider(DependencyModule dependencyModule, ResidenceSettingCheckerFactory residenceSettingCheckerFactory, javax.inject.Provider dependencyProvider) {
        // $assertionsOff is true, so these null checks never run and both arguments are stored as
        // given; the module argument is not kept.
        boolean z = $assertionsOff;
        if (!z && residenceSettingCheckerFactory == null) {
            throw new AssertionError();
        }
        this.residenceSettingCheckerFactory = residenceSettingCheckerFactory;
        if (!z && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.webServiceInterfaceManagerProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        // Both dependencies are fetched at get time, not at construction.
        return new CameraServiceDependencies((ResidenceSettingChecker) this.residenceSettingCheckerFactory.get(), (WebServiceInterfaceManager) this.webServiceInterfaceManagerProvider.get());
    }
}
