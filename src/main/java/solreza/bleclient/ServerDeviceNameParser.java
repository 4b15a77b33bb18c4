/*
 * Builds a BleServerDeviceNameData from raw bytes by passing them to NullTerminatedStringDecoder.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleServerDeviceNameData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class ServerDeviceNameParser {
    public static BleServerDeviceNameData parse(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        BleServerDeviceNameData serverDeviceNameData = new BleServerDeviceNameData();
        // buffer.array() hands back the very array that was wrapped, so the byte order set above
        // has no effect on the decoded name.
        serverDeviceNameData.setServerName(NullTerminatedStringDecoder.decode(buffer.array()));

        return serverDeviceNameData;
    }
}
