/*
 * Dagger factory returning a new LoggingTaskExecutor on every get(); it needs no dependencies.
 */
package solreza.backend;

final public class LoggingTaskExecutorFactory implements dagger.internal.Factory {
  public LoggingTaskExecutorFactory(DependencyModule module) {

  }

  @Override
  public Object get() {
    return new LoggingTaskExecutor();
  }
}
