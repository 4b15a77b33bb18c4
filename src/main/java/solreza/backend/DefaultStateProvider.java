/*
 * Dagger factory whose get builds a new CameraBleScanner on every call; the module argument is
 * ignored.
 */
package solreza.backend;

public final class DefaultStateProvider implements dagger.internal.Factory {
  public DefaultStateProvider(DependencyModule dependencyModule) {
  }

  @Override
  public final Object get() {
    return new CameraBleScanner();
  }
}
