/*
 * Immutable wrapper around a single BridgeHolder reference that is set at construction.
 */
package solreza.backend;

public final class ServiceHolder2 {
   public final BridgeHolder service;

   public ServiceHolder2(BridgeHolder service) {
      this.service = service;
   }
}
