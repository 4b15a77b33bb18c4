package solreza.backend;

public final class LoggerHolderProvider implements K3.b_2 {
   public LoggerHolderProvider(BackendServiceModule module) {
   }

   @Override
   public final Object get() {
      // Each call returns a new LoggerHolder. The module argument is not used.
      return new LoggerHolder();
   }
}
