package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

public class CommandWithPayload extends PtpTransaction {
   private final int arg1;
   private final int arg2;
   private final byte[] payload;
   private int status = 0;

   public CommandWithPayload(PtpSession session, int arg1, int arg2, byte[] payload) {
      super(session);
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.payload = payload;
   }

   public static Set getSupportedCodes() {
      return NCSendFwFileCommand.getSupportedCodes();
   }

   @Override
   public void handleResponse(PtpPacket packet) {
      short code = packet.getCode();
      // Code INVALID_STATUS records the first response parameter as the status without marking success. It
      // throws if there are no parameters. Only OK marks success.
      if (code != ResponseCodes.INVALID_STATUS) {
         if (code == ResponseCodes.OK) {
            this.setSucceeded(true);
         }
      } else {
         this.status = packet.getParams()[0];
      }

   }

   @Override
   public PtpAction createCommand() {
      return new NCSendFwFileCommand(this.getConnection(), this.arg1, this.arg2, this.payload);
   }

   public int getStatus() {
      return this.status;
   }
}
