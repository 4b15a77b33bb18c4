/*
 * Carries one final reference to a HashTagSettingsInitializer, set at construction.
 */
package solreza.backend;

public final class SessionHolder4 {
   public final HashTagSettingsInitializer holder;

   public SessionHolder4(HashTagSettingsInitializer holder) {
      this.holder = holder;
   }
}
