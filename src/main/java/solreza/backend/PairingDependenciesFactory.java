/*
 * Binding factory that assembles a new PairingDependencies on each get, from a TaskListener and a
 * TimeoutConfigFactory fetched from its providers.
 */
package solreza.backend;

public final class PairingDependenciesFactory implements Binding.Factory {
  public final Inject.Provider taskListenerProvider;

  public final TimeoutConfigFactoryProvider timeoutConfigFactoryProvider;

  public PairingDependenciesFactory(
      DependencyModule2 module,
      Inject.Provider taskListenerProvider,
      TimeoutConfigFactoryProvider timeoutConfigFactoryProvider
  ) {
    // This check runs only when JVM assertions are enabled. The module argument is not stored.
    assert taskListenerProvider != null;
    this.taskListenerProvider = taskListenerProvider;
    this.timeoutConfigFactoryProvider = timeoutConfigFactoryProvider;
  }

  @Override
  public final Object get() {
    return new PairingDependencies(
        (TaskListener) taskListenerProvider.get(),
        (TimeoutConfigFactory) timeoutConfigFactoryProvider.get()
    );
  }
}
