/*
 * Dagger factory that builds a new WhiteBalanceRepositoryImpl on every get(). It passes the value
 * of its single connection-repository provider, which must be a CameraConnectionRepository or the
 * cast throws ClassCastException.
 */
package solreza.backend;

import androidx.annotation.NonNull;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.WhiteBalanceRepositoryImpl;

/**
 * カメラ連携機能のリモート(remote)アクセスクラスのプロバイダ
 *
 */
public final class RemoteObjectProvider implements dagger.internal.Factory {
    private static final boolean assertionsDisabled;
    /**
     * This raw provider is read again on each get(), so the repository is whatever the binding
     * yields at that moment.
     */
    public final javax.inject.Provider connectionRepository;

    public RemoteObjectProvider(
            @NonNull final DependencyModule module,
            @NonNull final javax.inject.Provider connectionRepositoryProvider) {
        if (!assertionsDisabled && connectionRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.connectionRepository = connectionRepositoryProvider;
    }

    @Override
    public final Object get() {
        return new WhiteBalanceRepositoryImpl((CameraConnectionRepository) this.connectionRepository.get());
    }

    static {
        assertionsDisabled = true;
    }
}
