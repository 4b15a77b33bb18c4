/*
 * Dagger factory that builds a new NmsNpnsWebClient per get() from two injected factories. Unlike
 * the other factories in this package, its constructor stores them without null assertions.
 */
package solreza.backend;

final public class NmsNpnsWebClientFactory implements dagger.internal.Factory {
  public final ExposureMarkerFactory exposureMarkerProvider;
  public final MarkerFactory markerProvider;

  public NmsNpnsWebClientFactory(DependencyModule2 module, ExposureMarkerFactory exposureMarkerProvider, MarkerFactory markerProvider) {

    this.exposureMarkerProvider = exposureMarkerProvider;
    this.markerProvider = markerProvider;
  }

  @Override
  public Object get() {
    return new NmsNpnsWebClient((ExposureMarker) exposureMarkerProvider.get(), (Marker) markerProvider.get());
  }
}
