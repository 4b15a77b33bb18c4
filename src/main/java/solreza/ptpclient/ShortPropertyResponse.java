/*
 * Query under a fixed operation code whose response value may be one or two bytes long. It records
 * which of the two forms was received.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ShortPropertyResponse extends SingleValueQuery {

    private static final String TAG = "m4";
    private short value = 0;
    private boolean byteForm;

    public ShortPropertyResponse(PtpSession session) {
        super(session);
    }

    @Override
    public void onPayload(PtpPacket responsePacket) {
        ByteBuffer buffer = ByteBuffer.wrap(responsePacket.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // One byte is sign-extended, so 0xFF gives -1 with byteForm true, and two bytes are
            // read little-endian, so 0x34 0x12 gives 0x1234 with byteForm false. Any other length
            // leaves value and byteForm unchanged but still sets success.
            if (responsePacket.getData().length == 1) {
                value = buffer.get();
                byteForm = true;
            } else if (responsePacket.getData().length == 2) {
                value = buffer.getShort();
                byteForm = false;
            }
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        return -11717;
    }

    public boolean isByteForm() {
        return byteForm;
    }

    public short getValue() {
        return value;
    }
}
