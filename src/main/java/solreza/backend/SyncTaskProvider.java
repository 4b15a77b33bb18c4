/*
 * Dagger factory that builds a new PowerSaveReceiver on every get call from four injected
 * providers: BLE scan controller, context, auto-collaboration settings and sync observer.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.SyncObserver;

public final class SyncTaskProvider implements dagger.internal.Factory {

    private static final boolean $assertionsOff = true;

    public final javax.inject.Provider bleScanControllerProvider;

    public final javax.inject.Provider contextProvider;

    public final UseCaseProvider autoCollaborationSettingsProvider;

    public final javax.inject.Provider syncObserverProvider;

    public SyncTaskProvider(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider, javax.inject.Provider dependencyProvider2, UseCaseProvider useCaseProvider, javax.inject.Provider dependencyProvider3) {
        // $assertionsOff is true, so none of these null checks runs and each provider is stored as
        // given.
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
        // Each provider is asked at get time, not at construction, and each result is cast to the
        // type PowerSaveReceiver takes; a provider returning another type fails here with
        // ClassCastException.
        return new PowerSaveReceiver((BleScanController2) this.bleScanControllerProvider.get(), (Context) this.contextProvider.get(), (AutoCollaborationSettings3) this.autoCollaborationSettingsProvider.get(), (SyncObserver) this.syncObserverProvider.get());
    }
}
