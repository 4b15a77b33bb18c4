/*
 * Dagger factory that builds a new CameraParameterManager on each get(), using the
 * CameraDeviceManager taken from the injected provider. The module argument is not kept.
 */
package solreza.backend;

final public class CameraParameterManagerFactory implements dagger.internal.Factory {
  public final javax.inject.Provider cameraDeviceManagerProvider;

  public CameraParameterManagerFactory(DependencyModule module, javax.inject.Provider cameraDeviceManagerProvider) {

    // This check runs only when JVM assertions are enabled.
    assert cameraDeviceManagerProvider != null;
    this.cameraDeviceManagerProvider = cameraDeviceManagerProvider;
  }

  @Override
  public Object get() {
    return new CameraParameterManager((CameraDeviceManager) cameraDeviceManagerProvider.get());
  }
}
