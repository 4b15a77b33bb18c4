package solreza.backend;

import android.content.Context;

public final class ContextBoundProvider implements K3.b_2 {
  @SuppressWarnings("PointlessBooleanExpression")
  private static final boolean $assertionsDisabled = true;

  public final L3.a_2 contextProvider;

  public ContextBoundProvider(DependencyModule module, L3.a_2 contextProvider) {
    super();
    if(ContextBoundProvider.$assertionsDisabled || contextProvider != null) {
      this.contextProvider = contextProvider;
      return;
    }

    throw new AssertionError();
  }

  @Override
  public final Object get() {
    // Every call builds a new WifiConfigurator from the context that the provider currently
    // supplies.
    return new WifiConfigurator((Context) this.contextProvider.get());
  }
}
