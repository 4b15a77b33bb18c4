/*
 * Dagger factory that passes every get() call to the module's provideListenerModule method.
 */
package solreza.backend;

public final class DefaultServiceProvider implements dagger.internal.Factory {
  public final DependencyModule module;

  @Override
  public Object get() {
    return module.provideListenerModule();
  }

  public DefaultServiceProvider(DependencyModule module) {
    this.module = module;
  }
}
