/*
 * Builds a WebServiceClient on demand from twenty-five injected providers, acting as a dagger
 * Factory. The constructor only stores each provider in a public final field. Each get() call asks
 * every provider for its value once, casts it to the type the client constructor expects, and
 * passes the results in order. Nothing is cached here, so whether two clients share a dependency
 * depends only on what each provider returns.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AggregateServiceProvider implements Factory {
  public final WebRegisteredAccountProviderFactory registeredAccountProvider;

  public final CameraSessionContextFactory sessionContextProvider;

  public final Marker11Factory marker11Provider;

  public final ExtensionMarker2Factory extensionMarker2Provider;

  public final SessionFactory sessionProvider;

  public final BackendMarkerInterface2Factory markerInterface2Provider;

  /**
   * Declared as ImageFactoryProvider, but get() casts its value to BackendMarkerThree, so it must
   * supply that type or get() throws ClassCastException.
   */
  public final ImageFactoryProvider markerThreeProvider;

  public final Marker2Factory marker2Provider;

  public final SessionProvider2 marker12Provider;

  public final ClmSignInComponentFactory signInComponentProvider;

  public final ListenerMarker2Factory listenerMarker2Provider;

  /**
   * Its value is passed to the client as a NisSignIn.
   */
  public final CallbackMarker3Factory callbackMarker3Provider;

  public final Marker10Provider marker10Provider;

  /**
   * Raw Provider with no element type; its value is cast to ClmProductRegistrar only inside get(),
   * so a wrong type shows up at that call rather than at injection.
   */
  public final Provider productRegistrarProvider;

  public final Provider imageUploadManagerProvider;

  public final ConfigHolder4Provider configHolder4Provider;

  public final ConnectionMarker3Factory connectionMarker3Provider;

  public final SyncTargetFactory syncTargetProvider;

  public final CameraMarkerInterfaceFactory cameraMarkerInterfaceProvider;

  /**
   * This SessionProviderFactory supplies the CameraPropertyMarker argument.
   */
  public final SessionProviderFactory cameraPropertyMarkerProvider;

  public final BackendMarker8Factory backendMarker8Provider;

  public final WebServiceComponentFactory webServiceComponentProvider;

  public final HttpClientBuilderHolderFactory httpClientBuilderHolderProvider;

  public final RepositoryHolderFactory repositoryHolderProvider;

  /**
   * Supplies the HttpClientConfig, which is the last argument passed to the client.
   */
  public final DualSettingsProvider httpClientConfigProvider;

  /**
   * Each call creates a new WebServiceClient and calls get() on all twenty-five providers in
   * argument order. If any provider or cast throws, no client is returned.
   */
  @Override
  public Object get() {
    // Arguments are positional, so adding or reordering a dependency means changing this list, the
    // fields and the constructor together.
    return new WebServiceClient(
        (WebRegisteredAccountProvider) this.registeredAccountProvider.get(),
        (CameraSessionContext) this.sessionContextProvider.get(),
        (Marker11) this.marker11Provider.get(),
        (ExtensionMarker2) this.extensionMarker2Provider.get(),
        (Session) this.sessionProvider.get(),
        (BackendMarkerInterface2) this.markerInterface2Provider.get(),
        (BackendMarkerThree) this.markerThreeProvider.get(),
        (Marker2) this.marker2Provider.get(),
        (Marker12) this.marker12Provider.get(),
        (ClmSignInComponent) this.signInComponentProvider.get(),
        (ListenerMarker2) this.listenerMarker2Provider.get(),
        (NisSignIn) this.callbackMarker3Provider.get(),
            (Marker10) this.marker10Provider.get(),
        (ClmProductRegistrar) this.productRegistrarProvider.get(),
            (ImageUploadManager) this.imageUploadManagerProvider.get(),
        (ConfigHolder4) this.configHolder4Provider.get(),
        (ConnectionMarker3) this.connectionMarker3Provider.get(),
        (SyncTarget) this.syncTargetProvider.get(),
        (CameraMarkerInterface) this.cameraMarkerInterfaceProvider.get(),
        (CameraPropertyMarker) this.cameraPropertyMarkerProvider.get(),
        (BackendMarker8) this.backendMarker8Provider.get(),
        (WebServiceComponent) this.webServiceComponentProvider.get(),
        (HttpClientBuilderHolder) this.httpClientBuilderHolderProvider.get(),
        (RepositoryHolder) this.repositoryHolderProvider.get(),
        (HttpClientConfig) this.httpClientConfigProvider.get()
        );
  }

  /**
   * Takes the module first and then the providers in the same order get() consumes them. It only
   * stores references and calls no provider, so building the factory creates no dependency.
   */
  public AggregateServiceProvider(
      DependencyModule2 module,
      WebRegisteredAccountProviderFactory registeredAccountProvider,
      CameraSessionContextFactory sessionContextProvider,
      Marker11Factory marker11Provider,
      ExtensionMarker2Factory extensionMarker2Provider,
      SessionFactory sessionProvider,
      BackendMarkerInterface2Factory markerInterface2Provider,
      ImageFactoryProvider markerThreeProvider,
      Marker2Factory marker2Provider,
      SessionProvider2 marker12Provider,
      ClmSignInComponentFactory signInComponentProvider,
      ListenerMarker2Factory listenerMarker2Provider,
      CallbackMarker3Factory callbackMarker3Provider,
      Marker10Provider marker10Provider,
      Provider productRegistrarProvider,
      Provider imageUploadManagerProvider,
      ConfigHolder4Provider configHolder4Provider,
      ConnectionMarker3Factory connectionMarker3Provider,
      SyncTargetFactory syncTargetProvider,
      CameraMarkerInterfaceFactory cameraMarkerInterfaceProvider,
      SessionProviderFactory cameraPropertyMarkerProvider,
      BackendMarker8Factory backendMarker8Provider,
      WebServiceComponentFactory webServiceComponentProvider,
      HttpClientBuilderHolderFactory httpClientBuilderHolderProvider,
      RepositoryHolderFactory repositoryHolderProvider,
      DualSettingsProvider httpClientConfigProvider
      ) {
    this.registeredAccountProvider = registeredAccountProvider;
    this.sessionContextProvider = sessionContextProvider;
    this.marker11Provider = marker11Provider;
    this.extensionMarker2Provider = extensionMarker2Provider;
    this.sessionProvider = sessionProvider;
    this.markerInterface2Provider = markerInterface2Provider;
    this.markerThreeProvider = markerThreeProvider;
    this.marker2Provider = marker2Provider;
    this.marker12Provider = marker12Provider;
    this.signInComponentProvider = signInComponentProvider;
    this.listenerMarker2Provider = listenerMarker2Provider;
    this.callbackMarker3Provider = callbackMarker3Provider;
    this.marker10Provider = marker10Provider;
    // These two raw providers are checked against null only when JVM assertions are enabled. The
    // other fields are stored without any check.
    assert productRegistrarProvider != null;
    this.productRegistrarProvider = productRegistrarProvider;
    assert imageUploadManagerProvider != null;
    this.imageUploadManagerProvider = imageUploadManagerProvider;
    this.configHolder4Provider = configHolder4Provider;
    this.connectionMarker3Provider = connectionMarker3Provider;
    this.syncTargetProvider = syncTargetProvider;
    this.cameraMarkerInterfaceProvider = cameraMarkerInterfaceProvider;
    this.cameraPropertyMarkerProvider = cameraPropertyMarkerProvider;
    this.backendMarker8Provider = backendMarker8Provider;
    this.webServiceComponentProvider = webServiceComponentProvider;
    this.httpClientBuilderHolderProvider = httpClientBuilderHolderProvider;
    this.repositoryHolderProvider = repositoryHolderProvider;
    this.httpClientConfigProvider = httpClientConfigProvider;
  }
}
