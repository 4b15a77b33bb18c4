/*
 * Runs a transaction that sends a GetStorageInfoCommand for the handle given at construction. On
 * an OK response, it parses the returned data into a DevicePropertyData that the transaction owns
 * and returns through getData.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

public class PropertyValueCommand extends PtpTransaction {
   private static final String TAG78;
   private final DevicePropertyData data;
   private final int handle;

   public PropertyValueCommand(PtpSession session, int handle) {
      super(session);
      this.data = new DevicePropertyData();
      this.handle = handle;
   }

   /**
    * Empty data still counts as success and leaves the default field values. A parse failure is
    * logged and leaves success unset, but fields read before the failure keep their new values.
    */
   private synchronized void parseResponse(PtpPacket packet) {
      try {
         byte[] bytes = packet.getData();
         if (bytes.length > 0) {
            this.data.parse(bytes);
         }

         this.setSucceeded(true);
      } catch (Exception e) {
         PtpLogger.error(TAG78, "command response deserialize error", e);
      }

   }

   public static Set getSupportedCodes() {
      return GetStorageInfoCommand.getSupportedCodes();
   }

   @Override
   public void handleResponse(PtpPacket packet) {
      // Any response code other than OK is ignored, so success stays unset.
      if (packet.getCode() == ResponseCodes.OK) {
         this.parseResponse(packet);
      }

   }

   @Override
   public PtpAction createCommand() {
      return new GetStorageInfoCommand(this.getConnection(), this.handle);
   }

   public synchronized DevicePropertyData getData() {
      return this.data;
   }

   static {
      TAG78 = "v6";
   }
}
