/*
 * Runs a property-descriptor transaction for one code. createCommand builds an IdRequest carrying
 * that code, and handleResponse parses an OK reply into a descriptor object made in the
 * constructor. getResponse returns that same object, so its fields keep their defaults until a
 * parse succeeds.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;

/**
 * GetDevicePropDescEx for one 32-bit property code; the descriptor is read into an instance of
 * the given DevicePropDescEx class.
 */
public class DeviceRequest extends PtpTransaction {
    private static final String TAG = "DeviceRequest";

    private final int code;

    private final DevicePropDescEx response;

    public DeviceRequest(PtpSession session, int code, Class descClass) throws IllegalAccessException, InstantiationException {
        super(session);
        this.code = code;
        // descClass needs an accessible no-argument constructor and must be DevicePropDescEx or a
        // subclass, or construction throws.
        this.response = (DevicePropDescEx) descClass.newInstance();
    }

    @Override
    public void handleResponse(PtpPacket packet) {
        if (packet.getCode() == ResponseCodes.OK) {
            try {
                this.response.deserialize(packet.getData());
                setSucceeded(true);
            } catch (Exception e) {
                PtpLogger.error(TAG, "command response deserialize error", e);
            }
        }
    }

    @Override
    public PtpAction createCommand() {
        return new IdRequest(getConnection(), this.code);
    }

    public int getCode() {
        return this.code;
    }

    public short getOperationCode() {
        return (short) -27590;
    }

    public DevicePropDescEx getResponse() {
        return this.response;
    }
}
