/*
 * Dagger factory that builds a new ImageTransferTaskHolder on each get call from five injected
 * providers: context, task executor, connection token, collaboration settings and state marker.
 * The constructor only stores the providers. get pulls one value from each provider and casts it
 * to the type the holder's constructor expects, so a provider of the wrong type fails with
 * ClassCastException at get time.
 */
package solreza.backend;

import android.content.Context;

public final class ImageTransferTaskHolderProvider implements dagger.internal.Factory {

    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider taskExecutorProvider;
    public final ConnectionTokenProvider connectionTokenProvider;
    public final UseCaseProvider collaborationSettingsProvider;
    public final CameraInteractorFactory stateMarkerProvider;

    public ImageTransferTaskHolderProvider(
           final DependencyModule module,
           final javax.inject.Provider contextProvider,
           final javax.inject.Provider taskExecutorProvider,
           final ConnectionTokenProvider connectionTokenProvider,
           final UseCaseProvider collaborationSettingsProvider,
           final CameraInteractorFactory stateMarkerProvider
    ) {
        // These checks run only when JVM assertions are enabled. Otherwise a null provider is
        // stored and fails later when get dereferences it.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert taskExecutorProvider != null;
        this.taskExecutorProvider = taskExecutorProvider;
        assert connectionTokenProvider != null;
        this.connectionTokenProvider = connectionTokenProvider;
        assert collaborationSettingsProvider != null;
        this.collaborationSettingsProvider = collaborationSettingsProvider;
        assert stateMarkerProvider != null;
        this.stateMarkerProvider = stateMarkerProvider;
    }

    @Override
    public final Object get() {
        // Every call asks each provider again, so whether instances are shared between holders
        // depends on how those providers are scoped.
        return new ImageTransferTaskHolder(
               (Context) this.contextProvider.get(),
               (CameraServiceTaskExecutor) this.taskExecutorProvider.get(),
               (ConnectionToken2) this.connectionTokenProvider.get(),
               (AutoCollaborationSettings3) this.collaborationSettingsProvider.get(),
               (StateMarker2) this.stateMarkerProvider.get()
        );
    }
}
