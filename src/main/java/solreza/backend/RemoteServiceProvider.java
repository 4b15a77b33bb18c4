/*
 * A dagger.internal.Factory that builds a new RemoteService each time get() is called, using
 * eleven injected providers. On each call every provider's get() runs at that moment, and its
 * result is cast to the matching RemoteService parameter type, so the service receives whatever
 * the providers yield then. The DependencyModule2 argument is accepted but not stored.
 * Construction only stores references and calls no provider, so failures from providers or casts
 * show up at get() time and not when the factory is made.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.domain.usecases.web.nis.NisListener;

public final class RemoteServiceProvider implements Factory {

    public final MarkerInterfaceOneProvider markerInterfaceOneProvider;

    public final WebApiRepositoryProvider webApiRepositoryProvider;

    public final CameraInfoUseCaseProvider cameraInfoUseCaseProvider;

    public final NisListenerProvider nisListenerProvider;

    public final WebAccountUseCaseProvider webAccountUseCaseProvider;

    public final ImageUploadRepositoryProvider imageUploadRepositoryProvider;

    /**
     * The four raw Provider fields return plain Objects, so get() depends on casts. A provider
     * that returns the wrong type throws ClassCastException when the service is built, not when
     * the factory is constructed.
     */
    public final Provider retryUploadReceiverProvider;

    public final Provider networkCallbackManagerProvider;

    public final Provider contextProvider;

    public final Provider cameraConnectionStateProvider;

    public final ImageUploadUseCaseProvider imageUploadUseCaseProvider;

    /**
     * Only the four plain Provider arguments are checked for null, and only when
     * assertions are enabled.
     */
    public RemoteServiceProvider(DependencyModule2 dependencyModule2, MarkerInterfaceOneProvider markerInterfaceOneProvider, WebApiRepositoryProvider webApiRepositoryProvider, CameraInfoUseCaseProvider cameraInfoUseCaseProvider, NisListenerProvider nisListenerProvider, WebAccountUseCaseProvider webAccountUseCaseProvider, ImageUploadRepositoryProvider imageUploadRepositoryProvider, Provider retryUploadReceiverProvider, Provider networkCallbackManagerProvider, Provider contextProvider, Provider cameraConnectionStateProvider, ImageUploadUseCaseProvider imageUploadUseCaseProvider) {
        this.markerInterfaceOneProvider = markerInterfaceOneProvider;
        this.webApiRepositoryProvider = webApiRepositoryProvider;
        this.cameraInfoUseCaseProvider = cameraInfoUseCaseProvider;
        this.nisListenerProvider = nisListenerProvider;
        this.webAccountUseCaseProvider = webAccountUseCaseProvider;
        this.imageUploadRepositoryProvider = imageUploadRepositoryProvider;
        // A null that gets past these checks shows up later as a NullPointerException inside
        // get(), not here.
        assert retryUploadReceiverProvider != null;
        this.retryUploadReceiverProvider = retryUploadReceiverProvider;
        assert networkCallbackManagerProvider != null;
        this.networkCallbackManagerProvider = networkCallbackManagerProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert cameraConnectionStateProvider != null;
        this.cameraConnectionStateProvider = cameraConnectionStateProvider;
        this.imageUploadUseCaseProvider = imageUploadUseCaseProvider;
    }

    @Override
    public final Object get() {
        // Each call invokes all eleven providers in field order before the constructor runs. If
        // any provider or cast throws, no RemoteService is created and the exception leaves get().
        return new RemoteService((MarkerInterfaceOne) this.markerInterfaceOneProvider.get(), (WebApiRepository) this.webApiRepositoryProvider.get(), (CameraInfoUseCase) this.cameraInfoUseCaseProvider.get(), (NisListener) this.nisListenerProvider.get(), (WebAccountUseCase) this.webAccountUseCaseProvider.get(), (ImageUploadRepository) this.imageUploadRepositoryProvider.get(), (RetryUploadReceiver) this.retryUploadReceiverProvider.get(), (NetworkCallbackManager) this.networkCallbackManagerProvider.get(), (Context) this.contextProvider.get(), (CameraConnectionState2) this.cameraConnectionStateProvider.get(), (ImageUploadUseCase) this.imageUploadUseCaseProvider.get());
    }
}
