/*
 * Encodes a Calendar as a date-time string once, in the constructor, and returns those bytes as
 * the payload for a fixed operation code.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;

public class SetDateTimeCommand extends PayloadCommand {
    private static final String TAG = "bb";
    private final byte[] payload;

    public SetDateTimeCommand(PtpSession ptpSession, Calendar calendar) {
        super(ptpSession);
        this.payload = encodeDateTime(calendar);
    }

    private byte[] encodeDateTime(Calendar calendar) {
        try {
            // The buffer is 33 bytes and array() returns all of it, so bytes past the written
            // string stay zero. Any exception while writing is logged, and the payload becomes an
            // empty array.
            ByteBuffer buffer = ByteBuffer.allocate(33).order(ByteOrder.LITTLE_ENDIAN);
            PtpWriter.writeString(PtpDateText.formatDateTime(calendar), buffer);
            return buffer.array();
        } catch (Exception e) {
            PtpLogger.error(TAG, "request parameter convert error", e);
            return new byte[0];
        }
    }

    @Override
    public byte[] getPayload() {
        return this.payload;
    }

    @Override
    public short getOperationCode() {
        return 20497;
    }
}
