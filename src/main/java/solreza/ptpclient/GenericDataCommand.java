/*
 * Sends a SingleParamCommand for a caller-chosen operation code. On an OK response it deserializes
 * the data into a DevicePropDesc created by reflection from the given class.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

public class GenericDataCommand extends PtpTransaction {

    private static final String TAG = "j2";

    private final short opCode;

    private final DevicePropDesc payload;

    /**
     * descClass needs an accessible no-argument constructor, or newInstance throws one of the
     * declared exceptions. A class that is not a DevicePropDesc fails the cast with
     * ClassCastException.
     */
    public GenericDataCommand(PtpSession session, short opCode, Class descClass) throws IllegalAccessException, InstantiationException {
        super(session);
        this.opCode = opCode;
        this.payload = (DevicePropDesc) descClass.newInstance();
    }

    /**
     * Empty data leaves the payload as constructed and still succeeds. A deserialize exception is
     * logged, and success stays unset.
     */
    private void handlePayload(PtpPacket packet) {
        try {
            byte[] data = packet.getData();
            if (data.length > 0) {
                this.payload.deserialize(data);
            }
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    public static Set getSupportedCodes() {
        return SingleParamCommand.getSupportedCodes();
    }

    @Override
    public void handleResponse(PtpPacket packet) {
        if (packet.getCode() == ResponseCodes.OK) {
            handlePayload(packet);
        }
    }

    @Override
    public PtpAction createCommand() {
        return new SingleParamCommand(getConnection(), this.opCode);
    }

    /**
     * Builds a fresh SingleParamCommand on each call just to read its command code.
     */
    public short getResponseCode2() {
        return ((CommandInfo) createCommand()).getCommandCode();
    }

    public DevicePropDesc getPayload() {
        return this.payload;
    }

    public short getOpCode() {
        return this.opCode;
    }
}
