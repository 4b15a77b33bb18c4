/*
 * Dagger factory whose get() reads both providers and casts the results to NpnsRepositoryMarker
 * and TimeoutConfigFactory before building the use case.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.web.npns.NpnsRepositoryMarker;

/**
 * Provider that pairs the NPNS repository with the settings source in a new
 * NpnsWebUseCase on every get() call.
 */
public final class WebNpnsSessionProvider implements dagger.internal.Factory
{
  /**
   * Always true after class init, so the branch that checks npnsProvider for null is never taken.
   */
  private static final boolean $assertionsOff;
  public final javax.inject.Provider npnsProvider;
  public final javax.inject.Provider settingsProvider;
  
  static
  {
    $assertionsOff = true;
  }

  /**
   * The module argument is accepted but not stored; only the two providers are kept.
   */
  public WebNpnsSessionProvider(DependencyModule2 c, javax.inject.Provider npnsProvider, javax.inject.Provider conf)
  {
    super();
    if (!$assertionsOff)
    {
      if (npnsProvider != null)
      {
        this.npnsProvider = npnsProvider;
        settingsProvider = conf;
        return;
      }
      throw new AssertionError();
    }
    this.npnsProvider = npnsProvider;
    this.settingsProvider = conf;
  }

  @Override
  public final Object get()
  {
	  NpnsRepositoryMarker npnsRepositoryMarker;
	  TimeoutConfigFactory settings;
    // A provider that returns another type throws ClassCastException here, before the use case is
    // built.
    npnsRepositoryMarker = (NpnsRepositoryMarker) this.npnsProvider.get();
    settings = (TimeoutConfigFactory) settingsProvider.get();
    return new NpnsWebUseCase(npnsRepositoryMarker, settings);
  }
}
