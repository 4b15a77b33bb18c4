/*
 * Builds a BleSoftwareRevisionStringData by decoding the raw bytes with
 * NullTerminatedStringDecoder.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleSoftwareRevisionStringData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class SoftwareRevisionParser {
    public static BleSoftwareRevisionStringData parseSoftwareRevision(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        BleSoftwareRevisionStringData softwareRevisionData = new BleSoftwareRevisionStringData();
        // The wrapped array itself is decoded, so the little-endian setting plays no part here.
        softwareRevisionData.setSoftwareRevision(NullTerminatedStringDecoder.decode(buffer.array()));

        return softwareRevisionData;
    }
}
