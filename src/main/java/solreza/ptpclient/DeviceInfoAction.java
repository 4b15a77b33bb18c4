/*
 * Runs the GetDeviceInfo transaction on a PtpSession. createCommand supplies the
 * GetDeviceInfoCommand, and handleResponse parses the reply into a DeviceInfoDataset.
 * getDeviceInfo reads the result under the same lock and returns null until an OK response has
 * parsed.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import com.belvelia.solreza.cmru.ptpclient.datasets.DeviceInfoDataset;

import java.util.Set;

/**
 * Runs GetDeviceInfo (0x1001) and reads the device info dataset from an OK response.
 */
public class DeviceInfoAction extends PtpTransaction {
    private static final String TAG = "DeviceInfoAction";
    private DeviceInfoDataset deviceInfo = null;

    public DeviceInfoAction(PtpSession session) {
        super(session);
    }

    public static Set getSupportedCodes() {
        return GetDeviceInfoCommand.getSupportedCodes();
    }

    @Override
    public PtpAction createCommand() {
        return new GetDeviceInfoCommand(getConnection());
    }

    @Override
    public void handleResponse(PtpPacket packet) {
        // Any other response code is ignored, so succeeded stays unset and deviceInfo keeps its
        // earlier value.
        if (packet.getCode() == ResponseCodes.OK) {
            try {
                DeviceInfoDataset dataset = new DeviceInfoDataset();
                dataset.deserialize(packet.getData());
                // The field is assigned only after deserialize completes, so getDeviceInfo sees
                // either the earlier value or a fully parsed dataset.
                synchronized (this) {
                    this.deviceInfo = dataset;
                }
                setSucceeded(true);
            } catch (Exception e) {
                PtpLogger.error(TAG, "command response deserialize error", e);
            }
        }
    }

    public synchronized DeviceInfoDataset getDeviceInfo() {
        return this.deviceInfo;
    }
}
