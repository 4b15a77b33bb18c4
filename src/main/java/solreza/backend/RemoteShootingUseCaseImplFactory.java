/*
 * Dagger factory that, on each get call, resolves two stored providers and builds a
 * RemoteShootingUseCaseImpl from an exposure callback and a drive-mode callback.
 */
package solreza.backend;

import androidx.annotation.NonNull;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteDriveModeCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteExposureCallback;

/**
 * カメラ連携機能のリモート(remote)アクセスクラスのプロバイダ
 *
 */
public final class RemoteShootingUseCaseImplFactory implements dagger.internal.Factory {

    /**
     * Always true, so the null checks below never run and null providers are stored unchecked.
     */
    private static final boolean assertionsDisabled = true;
    /**
     * Its result is cast to RemoteExposureCallback and becomes the use case's first argument.
     */
    public final javax.inject.Provider connectionProvider;
    /**
     * Its result is cast to RemoteDriveModeCallback and becomes the use case's second argument.
     */
    public final javax.inject.Provider remoteProvider;

    /**
     * The NonNull annotations record intent for static analysis only and add no run-time check of
     * their own.
     */
    public RemoteShootingUseCaseImplFactory(
            @NonNull final DependencyModule module,
            @NonNull final javax.inject.Provider connectionProvider,
            @NonNull final javax.inject.Provider remoteProvider) {
        if (!assertionsDisabled && connectionProvider == null) {
            throw new AssertionError();
        }
        this.connectionProvider = connectionProvider;
        if (!assertionsDisabled && remoteProvider == null) {
            throw new AssertionError();
        }
        this.remoteProvider = remoteProvider;
    }

    /**
     * Builds a new RemoteShootingUseCaseImpl on every call; each dependency provider must return
     * the type it is cast to.
     */
    @Override
    public final Object get() {
        // The providers are called left to right, so the exposure callback is resolved before the
        // drive-mode callback.
        return new RemoteShootingUseCaseImpl(
                (RemoteExposureCallback) this.connectionProvider.get(),
                (RemoteDriveModeCallback) this.remoteProvider.get());
    }
}
