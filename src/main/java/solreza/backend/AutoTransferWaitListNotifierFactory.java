/*
 * Assembles AutoTransferWaitListNotifier objects from eight dependency sources: a Context, the
 * camera connection repository, a connection facade, a settings store, a flag reader, a state
 * marker, a connection event use case and a remote shooting token. The constructor stores each
 * source after a null check that the constant flag switches off. get() queries all eight sources
 * in argument order and casts each result, so each source is asked again for every notifier built.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectionEvent;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingToken;

/**
 * Builds a new AutoTransferWaitListNotifier on every get(). The module argument is not kept.
 */
public final class AutoTransferWaitListNotifierFactory implements Providers.Provider {
    /**
     * Always true, so none of the null checks below ever throws. A null provider is stored as is
     * and fails only when get() calls it.
     */
    private static final boolean $assertionsOff = true;
    
    /**
     * Yields the Context, the notifier's first argument.
     */
    public final DependencyProviders.DependencyProvider contextProvider;
    
    public final DependencyProviders.DependencyProvider preferencesProvider;
    
    /**
     * Yields the CameraConnectionFacade, the third argument.
     */
    public final CameraConnectionProvider8 settingsProvider;
    
    /**
     * Yields the AutoTransferSettingsStore2, the fourth argument.
     */
    public final AutoTransferSettingsStoreProvider sessionProvider;
    
    /**
     * Yields the FlagStateReader, the fifth argument.
     */
    public final EntityProvider syncProvider;
    
    /**
     * Yields the StateMarker2, the sixth argument.
     */
    public final CameraInteractorFactory remoteProvider;
    
    /**
     * Yields the CameraConnectionEvent use case, the seventh argument.
     */
    public final DependencyProviders.DependencyProvider connectionUseCaseProvider;
    
    /**
     * Yields the RemoteShootingToken, the last argument.
     */
    public final RemoteShootingTokenProvider remoteUseCaseProvider;
    
    /**
     * Each parameter is checked and then stored one at a time, in parameter order, before the next
     * parameter is looked at.
     */
    public AutoTransferWaitListNotifierFactory(DependencyModule pModule, DependencyProviders.DependencyProvider pContextProvider, DependencyProviders.DependencyProvider pPreferencesProvider, CameraConnectionProvider8 pSettingsProvider, AutoTransferSettingsStoreProvider pSessionProvider, EntityProvider pSyncProvider, CameraInteractorFactory pRemoteProvider, DependencyProviders.DependencyProvider pConnectionUseCaseProvider, RemoteShootingTokenProvider pRemoteUseCaseProvider) {
        if (!$assertionsOff && pContextProvider == null) {
            throw new AssertionError();
        }
        contextProvider = pContextProvider;
        if (!$assertionsOff && pPreferencesProvider == null) {
            throw new AssertionError();
        }
        preferencesProvider = pPreferencesProvider;
        if (!$assertionsOff && pSettingsProvider == null) {
            throw new AssertionError();
        }
        settingsProvider = pSettingsProvider;
        if (!$assertionsOff && pSessionProvider == null) {
            throw new AssertionError();
        }
        sessionProvider = pSessionProvider;
        if (!$assertionsOff && pSyncProvider == null) {
            throw new AssertionError();
        }
        syncProvider = pSyncProvider;
        if (!$assertionsOff && pRemoteProvider == null) {
            throw new AssertionError();
        }
        remoteProvider = pRemoteProvider;
        if (!$assertionsOff && pConnectionUseCaseProvider == null) {
            throw new AssertionError();
        }
        connectionUseCaseProvider = pConnectionUseCaseProvider;
        if (!$assertionsOff && pRemoteUseCaseProvider == null) {
            throw new AssertionError();
        }
        remoteUseCaseProvider = pRemoteUseCaseProvider;
    }
    
    @Override
    public Object get() {
        // Constructor argument order, not field names, decides which dependency fills which
        // parameter. For example, preferencesProvider supplies the CameraConnectionRepository. A
        // provider returning a different type fails here with ClassCastException.
        return new AutoTransferWaitListNotifier((Context) contextProvider.get(), (CameraConnectionRepository) preferencesProvider.get(), (CameraConnectionFacade) settingsProvider.get(), (AutoTransferSettingsStore2) sessionProvider.get(), (FlagStateReader) syncProvider.get(), (StateMarker2) remoteProvider.get(), (CameraConnectionEvent) connectionUseCaseProvider.get(), (RemoteShootingToken) remoteUseCaseProvider.get());
    }
}
