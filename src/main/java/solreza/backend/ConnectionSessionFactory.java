/*
 * Dagger factory that assembles a BleCameraConnector from seven injected dependencies. The
 * constructor null-asserts and stores each provider and does not keep the module argument. Each
 * get() call asks every provider for a value and casts it to the type the connector constructor
 * expects, then builds a new connector from those values. A provider that yields a different type
 * therefore fails with ClassCastException at get() time, not when the factory is constructed.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventC;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventE;

final public class ConnectionSessionFactory implements Factory {
  public final Provider registeredCameraRepositoryProvider;
  public final Provider connectionRepositoryProvider;
  /**
   * These three are held as concrete factory types rather than Provider, yet get() only calls
   * their get() like the others.
   */
  public final QueryProviderFactory connectUseCaseProvider;
  public final CameraManagementProvider disconnectUseCaseProvider;
  public final Provider connectionStateRepositoryProvider;
  public final WrapperFactory cameraSessionProvider;
  public final Provider errorObserverProvider;

  public ConnectionSessionFactory(DependencyModule module, Provider registeredCameraRepositoryProvider, Provider connectionRepositoryProvider, QueryProviderFactory connectUseCaseProvider, CameraManagementProvider disconnectUseCaseProvider, Provider connectionStateRepositoryProvider, WrapperFactory cameraSessionProvider, Provider errorObserverProvider) {

    // Asserts are active only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and surfaces later as a NullPointerException from get().
    assert registeredCameraRepositoryProvider != null;
    this.registeredCameraRepositoryProvider = registeredCameraRepositoryProvider;

    assert connectionRepositoryProvider != null;
    this.connectionRepositoryProvider = connectionRepositoryProvider;

    assert connectUseCaseProvider != null;
    this.connectUseCaseProvider = connectUseCaseProvider;

    assert disconnectUseCaseProvider != null;
    this.disconnectUseCaseProvider = disconnectUseCaseProvider;

    assert connectionStateRepositoryProvider != null;
    this.connectionStateRepositoryProvider = connectionStateRepositoryProvider;

    assert cameraSessionProvider != null;
    this.cameraSessionProvider = cameraSessionProvider;

    assert errorObserverProvider != null;
    this.errorObserverProvider = errorObserverProvider;
  }

  @Override
  public Object get() {
    // Argument order must match the BleCameraConnector constructor. connectUseCaseProvider
    // supplies the ConnectionEventE value and disconnectUseCaseProvider supplies the
    // ConnectionEventC value, so swapping them would only be caught by the casts at run time.
    return new BleCameraConnector((RegisteredCameraRepository) registeredCameraRepositoryProvider.get(), (BleLibConnectionRepository) connectionRepositoryProvider.get(), (ConnectionEventE) connectUseCaseProvider.get(), (ConnectionEventC) disconnectUseCaseProvider.get(), (CameraConnectionRepository) connectionStateRepositoryProvider.get(), (AutoLinkModeStore2) cameraSessionProvider.get(), (ErrorObserver) errorObserverProvider.get());
  }
}
