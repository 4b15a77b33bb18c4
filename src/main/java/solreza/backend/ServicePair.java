/*
 * Holds a Marker5 and a TimeoutConfigFactory given at construction, in final fields.
 */
package solreza.backend;

public final class ServicePair implements CameraPropertyMarker {

  public final Marker5 marker;

  public final TimeoutConfigFactory timeoutConfigFactory;

  public ServicePair(final Marker5 dependency,
      final TimeoutConfigFactory provider) {
    marker = dependency;
    timeoutConfigFactory = provider;
  }
}
