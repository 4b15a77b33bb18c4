package solreza.backend;

/**
 * Needs no dependencies; each get returns a fresh BackendLoggerHolder.
 */
public final class DefaultProvider implements K3.b_2 {
   public DefaultProvider(DependencyModule module) {
   }

   @Override
   public final Object get() {
      return new BackendLoggerHolder();
   }
}
