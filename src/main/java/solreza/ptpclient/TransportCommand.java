/*
 * Wraps a SingleIntCommand whose parameter is the transport's numeric value, created fresh on each
 * createCommand call; getSupportedCodes delegates to SingleIntCommand.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

/**
 * Sends the chosen transport as the single parameter of the 0x9533 operation and succeeds only on
 * response code OK.
 */
public class TransportCommand extends PtpTransaction {
    private final TransportType transport;

    public static Set getSupportedCodes() {
        return SingleIntCommand.getSupportedCodes();
    }

    public TransportCommand(PtpSession connection, TransportType type) {
        super(connection);
        transport = type;
    }

    @Override
    public PtpAction createCommand() {
        return new SingleIntCommand(this.getConnection(), transport.getValue());
    }

    @Override
    public void handleResponse(PtpPacket resp) {
        // Other codes leave success unset.
        if (resp.getCode() == ResponseCodes.OK) {
            this.setSucceeded(true);
        }
    }


    public enum TransportType {
        /**
         * The wire values are BLE 0, WIFI 1 and BTC 2; reordering the constants does not change
         * them, because each stores its own value.
         */
        BLE(0),
        WIFI(1),
        BTC(2);

        private final int value;

        TransportType(int val) {
            this.value = val;
        }

        public int getValue() {
            return this.value;
        }
    }

}
