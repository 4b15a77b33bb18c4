/*
 * Sends a parameterless request under a fixed command code with no data phase; getSupportedCodes
 * returns a new set holding only that code.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class LiveViewSession extends SessionBoundRequest {
   public LiveViewSession(PtpSession session) {
      super(session);
   }

   public static Set getSupportedCodes() {
      HashSet set = new HashSet();
      set.add((short)4100);
      return set;
   }

   @Override
   public int[] getParams() {
      return new int[0];
   }

   @Override
   public short getCommandCode() {
      return (short)4100;
   }
}
