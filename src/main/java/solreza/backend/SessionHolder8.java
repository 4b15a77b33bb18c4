/*
 * Holds one MovieFNumberTask reference, set at construction and never reassigned.
 */
package solreza.backend;

public final class SessionHolder8 {
   public final MovieFNumberTask session;
   public SessionHolder8(MovieFNumberTask session) {
      this.session = session;
   }
}
