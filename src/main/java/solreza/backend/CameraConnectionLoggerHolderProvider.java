package solreza.backend;

/**
 * Returns a new holder on every get; the module argument is not used.
 */
public final class CameraConnectionLoggerHolderProvider implements ProviderApi.InstanceFactory {
  @Override
  public Object get() {
    return new CameraConnectionLoggerHolder();
  }

  public CameraConnectionLoggerHolderProvider(DependencyModule module) {}
}
