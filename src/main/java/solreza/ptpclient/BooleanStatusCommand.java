/*
 * Queries one camera value and keeps it as a boolean. onPayload reads the first byte of the
 * response and marks the command succeeded, and getFlag returns false until that happens.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads whether the camera runs on external power (property -12031); any non-zero byte is true.
 */
public class BooleanStatusCommand extends SingleValueQuery {
    private static final String TAG = "BooleanStatusCommand";
    private boolean flag = false;

    public BooleanStatusCommand(PtpSession connection) {
        super(connection);
    }

    @Override
    public void onPayload(PtpPacket packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // An empty payload makes get throw BufferUnderflowException; it is caught and logged,
            // so flag stays false and success is never set.
            this.flag = buffer.get() != 0;
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        // The short value must stay the same as the property named in the class comment.
        return (short) -12031;
    }

    public boolean getFlag() {
        return this.flag;
    }
}
