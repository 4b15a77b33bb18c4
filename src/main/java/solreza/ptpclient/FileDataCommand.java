/*
 * Sends a request with no parameters whose data phase carries the bytes of the GpsInfoDataset
 * given at construction.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class FileDataCommand extends SessionBoundRequest implements ReadableResponse {
   private final GpsInfoDataset source;

   public FileDataCommand(PtpSession session, GpsInfoDataset source) {
      super(session);
      this.source = source;
   }

   public static Set getSupportedCodes() {
      HashSet set = new HashSet();
      set.add((short)-27357);
      return set;
   }

   @Override
   public int[] getParams() {
      return new int[0];
   }

   @Override
   public short getCommandCode() {
      return (short)-27357;
   }

   @Override
   public byte[] getBytes() {
      // RequestEncoder calls this twice, once for the length in the data header and once for the
      // payload, so both calls must return the same bytes.
      return this.source.toBytes();
   }
}
