/*
 * Dagger factory that returns a new BackendLoggerHolder on every get(); the module is ignored.
 */
package solreza.backend;

public final class DefaultProvider implements dagger.internal.Factory {
   public DefaultProvider(DependencyModule module) {
   }

   @Override
   public final Object get() {
      return new BackendLoggerHolder();
   }
}
