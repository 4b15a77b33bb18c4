package solreza.backend;

public final class LoggerHolderProvider implements dagger.internal.Factory {
   public LoggerHolderProvider(BackendServiceModule module) {
   }

   @Override
   public final Object get() {
      // Each call returns a new LoggerHolder. The module argument is not used.
      return new LoggerHolder();
   }
}
