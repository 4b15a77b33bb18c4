/*
 * Queries one 16-bit setting. getOpCode gives the operation code to the SingleValueQuery base,
 * onPayload decodes the reply into value, and getValue returns it.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GetProgramModeCommand extends SingleValueQuery {

    private static final String TAG15 = "d3";

    /**
     * Only a successful parse overwrites this, so a failed later reply keeps the earlier value.
     */
    private short value = 0;

    public GetProgramModeCommand(PtpSession connection) {
        super(connection);
    }

    @Override
    public void onPayload(PtpPacket packet) {
        // Reads the value low byte first; a reply shorter than two bytes throws, and the command
        // stays unsucceeded with value 0.
        ByteBuffer order = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            this.value = order.getShort();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG15, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        return 20494;
    }

    public short getValue() {
        return this.value;
    }
}
