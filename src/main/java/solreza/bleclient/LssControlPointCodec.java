/*
 * Converts the two-byte control point value to and from BleLssControlPointData. Both directions
 * use little-endian order and the same layout of three 4-bit request codes: time in bits 0-3,
 * location in bits 4-7 and connection in bits 8-11. Bits 12-15 are neither read nor written.
 * parseControlPoint returns null on short or failing input, while encodeControlPoint builds a
 * newly allocated two-byte array.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class LssControlPointCodec {
    private static final String logTag = "D";

    public static BleLssControlPointData parseControlPoint(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        BleLssControlPointData controlPointData = new BleLssControlPointData();

        try {
            // getShort sign-extends into the int, but the masks keep only the low 12 bits, so a
            // set bit 15 does not change the codes. Example: the bytes {0x21, 0x03} read as
            // 0x0321, which gives time 1, location 2 and connection 3. A one-byte array underflows
            // and yields null.
            int controlPointValue = buffer.getShort();

            // Time Information Request(LSB) : bit0-3
            byte timeRequestCode = (byte)(controlPointValue & 0x000F);
            BleLssControlPointData.TimeRequest timeRequest = BleLssControlPointData.TimeRequest.valueOf(timeRequestCode);
            controlPointData.setTimeInfoRequest(timeRequest);

            // Location Information Request : bit4-7
            byte locationRequestCode = (byte)((controlPointValue & 0x00F0) >> 4);
            BleLssControlPointData.LocationRequest locationRequest = BleLssControlPointData.LocationRequest.valueOf(locationRequestCode);
            controlPointData.setLocationInfoRequest(locationRequest);

            // Connection Request : bit8-11
            byte connectionRequestCode = (byte)((controlPointValue & 0x0F00) >> 8);
            BleLssControlPointData.ConnectionRequest connectionRequest = BleLssControlPointData.ConnectionRequest.valueOf(connectionRequestCode);
            controlPointData.setConnectionRequest(connectionRequest);

        } catch (Throwable e) {
            BleDebugLog.logError(logTag, "byte array parse error", e);
            controlPointData = null;
        }

        return controlPointData;
    }

    /**
     * There is no try here, so a null argument or a null request field throws NullPointerException
     * to the caller.
     */
    public static byte[] encodeControlPoint(BleLssControlPointData controlPointData) {
        ByteBuffer controlPointBuffer = ByteBuffer.allocate(2);
        controlPointBuffer.order(ByteOrder.LITTLE_ENDIAN);

        int controlPointValue = 0;

        // Time Information Request(LSB) : bit0-3
        byte timeRequest = controlPointData.getTimeInfoRequest().getByte();
        controlPointValue = timeRequest;

        // Location Information Request : bit4-7
        byte locationRequest = controlPointData.getLocationInfoRequest().getByte();
        controlPointValue |= (locationRequest << 4);

        // Connection Request : bit8-11
        byte connectionRequest = controlPointData.getConnectionRequest().getByte();
        controlPointValue |= (connectionRequest << 8);

        // putShort writes the low byte first. Example: time 1, location 2 and connection 3 build
        // 0x0321, which is returned as {0x21, 0x03}, the reverse of the parse example.
        controlPointBuffer.putShort((short)controlPointValue);

        return controlPointBuffer.array();
    }

}
