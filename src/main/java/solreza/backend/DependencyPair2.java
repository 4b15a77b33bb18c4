/*
 * Pairs a camera callback with a timeout configuration factory under the camera marker interface;
 * both are fixed at construction.
 */
package solreza.backend;

public final class DependencyPair2 implements CameraMarkerInterface {

   public final CameraCallbackMarker first;
   public final TimeoutConfigFactory second;

   public DependencyPair2(CameraCallbackMarker first, TimeoutConfigFactory second) {
      this.first = first;
      this.second = second;
   }
}
