/*
 * Dagger factory that wraps the Callback from its ZbProvider in a new WmaInfoContainer on each
 * get().
 */
package solreza.backend;

public final class ProviderWrapper implements dagger.internal.Factory {
  /**
   * Always true after class init, so the constructor stores the provider without the null check.
   */
  private static final boolean $assertionsOff;
  public final ZbProvider delegate;
  
  static
  {
    $assertionsOff = true;
  }

  public ProviderWrapper(
		  DependencyContainer c, 
		  ZbProvider zbProvider2)
  {
    if (!$assertionsOff)
    {
      if (zbProvider2 != null)
      {
        delegate = zbProvider2;
        return;
      }
      throw new AssertionError();
    }
    delegate = zbProvider2;
  }

  @Override
  public final Object get()
  {
	  Callback callback = (Callback) delegate.get();
    return new WmaInfoContainer(callback);
  }
}
