/*
 * Ties ConnectionHandler creation to two providers that are read only inside get, so the
 * constructor does nothing beyond storing them.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new ConnectionHandler on every get, using the current values of both providers.
 */
public final class ConnectionHandlerFactory implements Factory
{
  private static final boolean assertionsDisabled;
  public final Provider dependencyProvider;
  /**
   * This is held as its concrete provider type and, unlike dependencyProvider, has no null check
   * at all, not even a nominal one.
   */
  public final TimeoutConfigFactoryProvider timeoutConfigFactoryProvider;

  static
  {
    assertionsDisabled = true;
  }

  public ConnectionHandlerFactory(final DependencyModule2 dependencyModule, final Provider dependencyProvider,
           final TimeoutConfigFactoryProvider timeoutConfigFactoryProvider)
  {
    // The flag is a constant true, so this check never throws. A null dependencyProvider only
    // fails later, in get.
    if (!assertionsDisabled && dependencyProvider == null)
    {
      throw new AssertionError();
    }
    this.dependencyProvider = dependencyProvider;
    this.timeoutConfigFactoryProvider = timeoutConfigFactoryProvider;
  }

  /**
   * Unlike the Object-returning factories, get declares ConnectionHandler as its return type; the
   * first provider's value is cast to FrameMarker and the second to TimeoutConfigFactory.
   */
  @Override
  public ConnectionHandler get()
  {
    return new ConnectionHandler((FrameMarker)this.dependencyProvider.get(),
                     (TimeoutConfigFactory)this.timeoutConfigFactoryProvider.get());
  }
}
