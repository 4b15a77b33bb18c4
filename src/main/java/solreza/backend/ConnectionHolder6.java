/*
 * Carries one final reference to an ExposureRemainingTask, set at construction.
 */
package solreza.backend;

public final class ConnectionHolder6 {
   public final ExposureRemainingTask holder;

   public ConnectionHolder6(ExposureRemainingTask holder) {
      this.holder = holder;
   }
}
