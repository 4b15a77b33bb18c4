/*
 * Decodes the response to a GetEventExCommand into a list of DataResponse entries and passes it to
 * setItems. The data is little-endian: an unsigned 32-bit entry count, then for each entry a
 * 16-bit id, a 16-bit parameter count and that many 32-bit parameters.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ListOperation extends PtpObjectListTransaction {
    private static final String TAG = "t2";

    public ListOperation(PtpSession session) {
        super(session);
    }

    public static Set getSupportedCodes() {
        return GetEventExCommand.getSupportedCodes();
    }

    @Override
    public void parseItems(PtpPacket packet) {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(packet.getData())
                    .order(ByteOrder.LITTLE_ENDIAN);

            List<DataResponse> responses = new ArrayList<>();
            // Masking into a long reads the count as unsigned, so 0xFFFFFFFF means 4294967295
            // rather than -1. If the data runs out first, the loop ends with an exception.
            long count = buffer.getInt() & 0xffffffffL;

            for (long i = 0; i < count; i++) {
                short id = buffer.getShort();

                short paramCount = buffer.getShort();
                // A negative paramCount throws here. Any exception skips both setItems and
                // setSucceeded, so a partial list is never stored.
                int[] params = new int[paramCount];
                for (short j = 0; j < paramCount; j++) {
                    params[j] = buffer.getInt();
                }

                DataResponse dataResponse = new DataResponse(id, params);
                responses.add(dataResponse);
            }

            setItems(responses);
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public PtpAction createCommand() {
        return new GetEventExCommand(getConnection());
    }
}
