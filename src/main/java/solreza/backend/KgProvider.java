/*
 * Dagger factory that builds a new BackendLoggedComponent on every get() from the current values
 * of its two providers.
 */
package solreza.backend;

public final class KgProvider implements dagger.internal.Factory {

  private static final boolean assertionsOff = true;

  public final TimeoutConfigFactoryProvider timeoutConfigProvider;
  public final javax.inject.Provider callbackMarkerProvider;

  public KgProvider(DependencyModule2 dependencyModule2, javax.inject.Provider dependencyProvider, TimeoutConfigFactoryProvider timeoutConfigFactoryProvider) {
    // assertionsOff is always true, so this check never throws; a null provider is stored and only
    // fails when get() dereferences it.
    if (!assertionsOff && dependencyProvider == null) {
      throw new AssertionError();
    }
    this.callbackMarkerProvider = dependencyProvider;
    this.timeoutConfigProvider = timeoutConfigFactoryProvider;
  }

  @Override
  public final Object get() {
    return new BackendLoggedComponent((CallbackMarker2) callbackMarkerProvider.get(), (TimeoutConfigFactory) timeoutConfigProvider.get());
  }
}
