/*
 * Immutable holder that groups a CameraInfoHolder, a ComponentHolder and a ServiceHolder2 so they
 * can be passed around as one value.
 */
package solreza.backend;

public final class ComponentBundle {
   public final CameraInfoHolder primary;
   public final ComponentHolder secondary;
   public final ServiceHolder2 holder;

   public ComponentBundle(CameraInfoHolder primary, ComponentHolder secondary, ServiceHolder2 holder) {
      this.primary = primary;
      this.secondary = secondary;
      this.holder = holder;
   }
}
