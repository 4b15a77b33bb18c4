/*
 * Dagger factory that returns a new CameraConnectionLoggerHolder on every get() call.
 */
package solreza.backend;

public final class CameraConnectionLoggerHolderProvider implements dagger.internal.Factory {
  @Override
  public Object get() {
    return new CameraConnectionLoggerHolder();
  }

  public CameraConnectionLoggerHolderProvider(DependencyModule module) {}
}
