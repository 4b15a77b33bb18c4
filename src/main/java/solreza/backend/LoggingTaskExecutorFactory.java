package solreza.backend;

/**
 * Has no dependencies; every get() returns a new executor.
 */
final public class LoggingTaskExecutorFactory implements ProviderApi.Provider {
  public LoggingTaskExecutorFactory(DependencyModule module) {

  }

  @Override
  public Object get() {
    return new LoggingTaskExecutor();
  }
}
