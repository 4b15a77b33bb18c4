package solreza.backend;

/**
 * Builds a new BackendLoggedComponent on every get() from the two injected providers.
 */
public final class KgProvider implements K3.b_2 {

  private static final boolean assertionsOff = true;

  public final TimeoutConfigFactoryProvider timeoutConfigProvider;
  public final L3.a_2 callbackMarkerProvider;

  public KgProvider(DependencyModule2 dependencyModule2, L3.a_2 dependencyProvider, TimeoutConfigFactoryProvider timeoutConfigFactoryProvider) {
    // The flag is always true, so the null check never throws.
    boolean z = assertionsOff;
    if (!z && dependencyProvider == null) {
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
