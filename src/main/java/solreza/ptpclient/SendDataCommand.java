/*
 * Sends a byte array as the data of a request whose single parameter is the property's value. The
 * array is stored as given and returned unchanged by getBytes.
 */
package solreza.ptpclient;

import java.util.HashSet;
import java.util.Set;

public class SendDataCommand extends SessionBoundRequest implements ReadableResponse {
    private byte[] data;
    private final DeviceProperty objectInfo;

    public SendDataCommand(PtpSession ptpSession, DeviceProperty deviceProperty, byte[] data) {
        super(ptpSession);
        this.objectInfo = deviceProperty;
        this.data = data;
    }

    public static Set getSupportedCodes() {
        HashSet hashSet = new HashSet();
        hashSet.add((short) -27387);
        return hashSet;
    }

    @Override
    public int[] getParams() {
        // getValue is read on each call, not at construction.
        return new int[]{this.objectInfo.getValue()};
    }

    @Override
    public short getCommandCode() {
        return -27387;
    }

    @Override
    public byte[] getBytes() {
        return this.data;
    }
}
