package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.web.npns.NpnsRepositoryMarker;

/**
 * Provider that pairs the NPNS repository with the settings source in a new
 * StaticFileAccessContext on every get() call.
 */
public final class WebNpnsSessionProvider implements ProviderApi.Provider
{
  private static final boolean $assertionsOff;
  public final ProviderKit.DependencyProvider npnsProvider;
  public final ConfigProvider settingsProvider;
  
  static
  {
    $assertionsOff = true;
  }

  public WebNpnsSessionProvider(ModuleComponent c, ProviderKit.DependencyProvider npnsProvider, ConfigProvider conf)
  {
    super();
    // Because $assertionsOff is always true, no null check runs, and conf is never checked even
    // when assertions are on.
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
	  LiveViewSettingsSource settings;
    npnsRepositoryMarker = (NpnsRepositoryMarker) this.npnsProvider.get();
    settings = (LiveViewSettingsSource) settingsProvider.get();
    return new StaticFileAccessContext(npnsRepositoryMarker, settings);
  }
}
