/*
 * Runs one transaction that sends the parameterless 0x9428 request built by createCommand. On an
 * OK response it parses the returned data into a DeviceInfo that it owns. parseData and
 * getDeviceInfo share the object's lock, so getDeviceInfo waits while a parse is running.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

public class DataBlockCommand extends PtpTransaction {
    private static final String TAG = "a4";
    private final DeviceInfo deviceInfo = new DeviceInfo();

    public DataBlockCommand(PtpSession session) {
        super(session);
    }

    /**
     * Empty data still counts as success, with the DeviceInfo left unfilled. A parse exception is
     * logged and leaves the command unsucceeded.
     */
    private synchronized void parseData(PtpPacket dataBlock) {
        try {
            byte[] data = dataBlock.getData();
            if (data.length > 0) {
                deviceInfo.parse(data);
            }
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    public static Set supportedCodes() {
        return CaptureParameterMatcher.supportedCodes();
    }

    @Override
    public void handleResponse(PtpPacket responseBlock) {
        // Any response other than OK leaves the command unsucceeded.
        if (responseBlock.getCode() == ResponseCodes.OK) {
            parseData(responseBlock);
        }
    }

    @Override
    public PtpAction createCommand() {
        return new CaptureParameterMatcher(getConnection());
    }

    /**
     * 取得したdeviceInfoを返す.
     *
     * @return deviceInfo
     */
    public synchronized DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
}
