/*
 * Dagger factory that assembles a new NpnsCatalogDownloader on each get(). It pulls one instance
 * from each of its seven providers and casts each to the type the constructor expects. The module
 * argument is not kept.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsAuthListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsStatusListener;

public final class NprProvider implements Factory {

  private static final boolean assertionsOff = true;

  public final Provider constantsProvider;
  public final PlaceholderInterfaceProvider placeholderProvider;
  public final NpnsAuthListenerProvider npnsRegistrationProvider;
  public final ReservedMarkerProvider reservedMarkerProvider;
  public final CameraDataBundleProvider reportListenerProvider;
  public final WebNpnsSessionProvider npnsUseCaseProvider;
  public final SessionStateProvider markerProvider;

  public NprProvider(DependencyModule2 dependencyModule2, WebNpnsSessionProvider webNpnsSessionProvider, SessionStateProvider sessionStateProvider, ReservedMarkerProvider reservedMarkerProvider, NpnsAuthListenerProvider npnsAuthListenerProvider,
                      CameraDataBundleProvider cameraDataBundleProvider, Provider dependencyProvider, PlaceholderInterfaceProvider placeholderInterfaceProvider) {
    // z is always true because assertionsOff is a true constant. The branch below is therefore
    // always taken and the AssertionError is never reached, so a null dependencyProvider is stored
    // and only fails inside get().
    boolean z = assertionsOff;
    this.npnsUseCaseProvider = webNpnsSessionProvider;
    this.markerProvider = sessionStateProvider;
    this.reservedMarkerProvider = reservedMarkerProvider;
    this.npnsRegistrationProvider = npnsAuthListenerProvider;
    this.reportListenerProvider = cameraDataBundleProvider;
    if (z || dependencyProvider != null) {
      this.constantsProvider = dependencyProvider;
      this.placeholderProvider = placeholderInterfaceProvider;
      return;
    }
    throw new AssertionError();
  }

  @Override
  public final Object get() {
    // Argument order must match the NpnsCatalogDownloader constructor; each cast throws
    // ClassCastException if its provider yields an object of another type.
    return new NpnsCatalogDownloader(
            (NpnsStatusListener) this.npnsUseCaseProvider.get(),
            (MarkerInterfaceC) this.markerProvider.get(),
            (ReservedMarker) this.reservedMarkerProvider.get(),
            (NpnsAuthListener) this.npnsRegistrationProvider.get(),
            (ReportListener) this.reportListenerProvider.get(),
            (ConstantsHolder) this.constantsProvider.get(),
            (PlaceholderInterface) this.placeholderProvider.get());
  }
}
