/*
 * Unpacks the LSS feature bitmask into a BleLssFeatureData. The first four bytes are read as a
 * little-endian int. Each single-bit capability is masked, shifted down to bit 0 and tested for
 * being non-zero, and the two-bit power control field is mapped to a PowerControlSupport value.
 * Bits 14-31 are never examined, and input under four bytes makes the method return null.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssFeatureData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class LssFeatureParser {
    private static final String logTag = "O";

    public static BleLssFeatureData parseFeature(byte[] bytes) {
        // wrap runs before the try, so a null array throws NullPointerException instead of
        // yielding null.
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        BleLssFeatureData categoryInfo = new BleLssFeatureData();

        try {
            int feature = buffer.getInt();

            // Client Server Name(CSN)(LSB) : bit0
            int clientServerName = feature & 0x00000001;
            categoryInfo.setClientServerName((clientServerName > 0));

            // Power Control : bit1-2
            byte power = (byte)((feature & 0x00000006) >> 1);
            BleLssFeatureData.PowerControlSupport powerSupport = BleLssFeatureData.PowerControlSupport.valueOf(power);
            categoryInfo.setPowerControl(powerSupport);

            // Configuration (Bluetooth) : bit3
            int configBt = (feature & 0x00000008) >> 3;
            categoryInfo.setConfigBt((configBt > 0));

            // Configuration (Wi-Fi) : bit4
            int configWiFi = (feature & 0x00000010) >> 4;
            categoryInfo.setConfigWiFi((configWiFi > 0));

            // Image Transfer : bit5
            int imageTransfer = (feature & 0x00000020) >> 5;
            categoryInfo.setImageTransfer((imageTransfer > 0));

            // Time: bit6
            int time = (feature & 0x00000040) >> 6;
            categoryInfo.setTime((time > 0));

            // Location Information : bit7
            int locationInfo = (feature & 0x00000080) >> 7;
            categoryInfo.setLocationInfo((locationInfo > 0));

            // Battery Information : bit8
            int batteryInfo = (feature & 0x00000100) >> 8;
            categoryInfo.setBatteryInfo((batteryInfo > 0));

            // Cable Attachment : bit9
            int cableAttachment = (feature & 0x00000200) >> 9;
            categoryInfo.setCableAttachment((cableAttachment > 0));

            // Connection not required establishment : bit10
            int connectionNotRequiredEstablishment = (feature & 0x00000400) >> 10;
            categoryInfo.setConnectionNotRequiredEstablishment((connectionNotRequiredEstablishment > 0));

            // Camera Control : bit11
            int cameraControl = (feature & 0x00000800) >> 11;
            categoryInfo.setCameraControl((cameraControl > 0));

            // Firmware Update Transfer : bit12
            int firmwareUpdateTransfer = (feature & 0x00001000) >> 12;
            categoryInfo.setFirmwareUpdateTransfer((firmwareUpdateTransfer > 0));

            // BTC Cooperation : bit13
            int btcCooperation = (feature & 0x00002000) >> 13;
            categoryInfo.setBtcCooperation((btcCooperation > 0));

        } catch (Throwable e) {
            BleDebugLog.logError(logTag, "byte array parse error", e);
            categoryInfo = null;
        }

        return categoryInfo;
    }
}
