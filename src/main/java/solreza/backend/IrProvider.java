/*
 * A Dagger factory that builds a new SizeCalculator on every get() call from three providers: the
 * NPNS notification repository, the repository hub and the settings source. Each value is fetched
 * fresh from its provider on every call.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.web.npns.NpnsNotificationMarker;

/**
 * Provides SizeCalculator instances.
 */
public final class IrProvider implements dagger.internal.Factory {
    private static final boolean assertionsOff = true;
    
    public final javax.inject.Provider npnsProvider;
    public final CameraDataBundleProvider repositoryHubProvider;
    public final ConfigProvider settingsSourceProvider;

    /**
     * moduleComponent is not stored. The three provider arguments keep their positions in the
     * fields below.
     */
    public IrProvider(final DependencyModule moduleComponent, javax.inject.Provider npnsEnvironmentHolder, CameraDataBundleProvider webEventNotificationExecutorProvider, 
               ConfigProvider webEventNotificationUseCaseSettingsProvider) {
        // assertionsOff is the constant true, so this check is skipped. The other two providers
        // are not checked at all.
        if (!assertionsOff && npnsEnvironmentHolder == null) {
            throw new AssertionError();
        }
        this.npnsProvider = npnsEnvironmentHolder;
        this.repositoryHubProvider = webEventNotificationExecutorProvider;
        this.settingsSourceProvider = webEventNotificationUseCaseSettingsProvider;
    }

    @Override
    public final Object get() {
        // Each cast needs its provider to yield that exact type. A mismatch throws
        // ClassCastException before any SizeCalculator is built.
        NpnsNotificationMarker npnsRepository = (NpnsNotificationMarker)npnsProvider.get();
        RepositoryHub repositoryHub = (RepositoryHub)repositoryHubProvider.get();
        LiveViewSettingsSource settingsSource = (LiveViewSettingsSource)settingsSourceProvider.get();
        // The arguments go to the SizeCalculator constructor in the same order they are fetched:
        // NPNS repository, hub, settings source.
        return new SizeCalculator(npnsRepository, repositoryHub, settingsSource);
    }
}
