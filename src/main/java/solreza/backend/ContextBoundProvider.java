/*
 * Dagger factory that takes a Context from its provider on each get and wraps it in a new
 * WifiConfigurator. The module argument is not kept.
 */
package solreza.backend;

import android.content.Context;

public final class ContextBoundProvider implements dagger.internal.Factory {
  @SuppressWarnings("PointlessBooleanExpression")
  private static final boolean $assertionsDisabled = true;

  public final javax.inject.Provider contextProvider;

  public ContextBoundProvider(DependencyModule module, javax.inject.Provider contextProvider) {
    super();
    // The flag is fixed at true, so a null provider is stored without error.
    if(ContextBoundProvider.$assertionsDisabled || contextProvider != null) {
      this.contextProvider = contextProvider;
      return;
    }

    throw new AssertionError();
  }

  @Override
  public final Object get() {
    return new WifiConfigurator((Context) this.contextProvider.get());
  }
}
