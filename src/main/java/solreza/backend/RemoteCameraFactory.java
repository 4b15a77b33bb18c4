/*
 * Dagger factory that builds a new FNumberRepositoryImpl on every get(). It passes the values its
 * connection-repository provider and connection-use-case provider return at that moment.
 */
package solreza.backend;

import androidx.annotation.NonNull;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.FNumberRepositoryImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectionUseCase;

/**
 * カメラ連携機能のリモート(remote)アクセスクラスのプロバイダ
 *
 */
public final class RemoteCameraFactory implements dagger.internal.Factory {

    private static final boolean assertionsDisabled = true;
    /**
     * Both providers are raw, so get() casts their values to CameraConnectionRepository and
     * CameraConnectionUseCase. A wrong binding surfaces as ClassCastException only when get()
     * runs.
     */
    public final javax.inject.Provider connectionRepository;
    public final javax.inject.Provider connectionUseCase;

    public RemoteCameraFactory(
            @NonNull final DependencyModule module,
            @NonNull final javax.inject.Provider connectionRepository,
            @NonNull final javax.inject.Provider connectionUseCase) {
        if (!assertionsDisabled && connectionRepository == null) {
            throw new AssertionError();
        }
        this.connectionRepository = connectionRepository;
        if (!assertionsDisabled && connectionUseCase == null) {
            throw new AssertionError();
        }
        this.connectionUseCase = connectionUseCase;
    }

    @Override
    public final Object get() {
        // The repository is passed before the use case, matching the FNumberRepositoryImpl
        // constructor order.
        return new FNumberRepositoryImpl(
                (CameraConnectionRepository) this.connectionRepository.get(),
                (CameraConnectionUseCase) this.connectionUseCase.get());
    }
}
