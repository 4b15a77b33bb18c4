package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.SyncObserver;

/**
 * Creates a PowerSaveReceiver from four providers on each get().
 */
public final class SyncTaskProvider implements ProviderApi.Provider {

    /**
     * Always true, so none of the constructor null checks run and nulls pass through.
     */
    private static final boolean $assertionsOff = true;

    public final ProviderKit.DependencyProvider bleScanControllerProvider;

    public final ProviderKit.DependencyProvider contextProvider;

    public final UseCaseProvider autoCollaborationSettingsProvider;

    public final ProviderKit.DependencyProvider syncObserverProvider;

    public SyncTaskProvider(DependencyModule dependencyModule, ProviderKit.DependencyProvider dependencyProvider, ProviderKit.DependencyProvider dependencyProvider2, UseCaseProvider useCaseProvider, ProviderKit.DependencyProvider dependencyProvider3) {
        boolean z = $assertionsOff;
        if (!z && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.bleScanControllerProvider = dependencyProvider;
        if (!z && dependencyProvider2 == null) {
            throw new AssertionError();
        }
        this.contextProvider = dependencyProvider2;
        if (!z && useCaseProvider == null) {
            throw new AssertionError();
        }
        this.autoCollaborationSettingsProvider = useCaseProvider;
        if (!z && dependencyProvider3 == null) {
            throw new AssertionError();
        }
        this.syncObserverProvider = dependencyProvider3;
    }

    @Override
    public final Object get() {
        // The casts fail with ClassCastException if a provider returns another type.
        return new PowerSaveReceiver((BleScanController2) this.bleScanControllerProvider.get(), (Context) this.contextProvider.get(), (AutoCollaborationSettings3) this.autoCollaborationSettingsProvider.get(), (SyncObserver) this.syncObserverProvider.get());
    }
}
