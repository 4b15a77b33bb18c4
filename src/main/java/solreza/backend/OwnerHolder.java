/*
 * Holds one ImageReceiveController, fixed at construction and exposed as a public field.
 */
package solreza.backend;

public final class OwnerHolder {
   public final ImageReceiveController owner;

   public OwnerHolder(ImageReceiveController owner) {
      this.owner = owner;
   }
}
