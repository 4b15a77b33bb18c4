/*
 * Converts location information between a BleLocationInformationData and a fixed little-endian
 * 41-byte layout. parse and serialize use the same field order and flag bits, so a decoded value
 * encodes back to the same layout. Both methods catch any failure, log it and return null instead
 * of throwing.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLocationInformationData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Location information codec.
 */
public abstract class LocationInformationCodec {
    private static final String TAG = "w";

    public static BleLocationInformationData parse(byte[] data) {
        final ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        BleLocationInformationData value = new BleLocationInformationData();
        try {
            // Bits 0 to 6 of the leading short each mark one field group as present, and higher
            // bits are ignored. Example: 0x0005 sets latitude and satellite count, and the other
            // five flags are false.
            short settingFlg = byteBuffer.getShort();
            // --- flag ---
            value.setLatitudeInfo((settingFlg & 0x0001) > 0);
            value.setLongitudeInfo((settingFlg & 0x0002) >> 1 > 0);
            value.setSatelliteNumInfo((settingFlg & 0x0004) >> 2 > 0);
            value.setAltitudeInfo((settingFlg & 0x0008) >> 3 > 0);
            value.setPositioningDateInfo((settingFlg & 0x0010) >> 4 > 0);
            value.setGpsInfo((settingFlg & 0x0020) >> 5 > 0);
            value.setMapInfo((settingFlg & 0x0040) >> 6 > 0);
            // --- value ---
            value.setLatitudeRef(byteBuffer.get());
            value.setLatitudeDeg(byteBuffer.get());
            value.setLatitudeMin(byteBuffer.get());
            value.setLatitudeSubMin1(byteBuffer.get());
            value.setLatitudeSubMin2(byteBuffer.get());
            value.setLongitudeRef(byteBuffer.get());
            value.setLongitudeDeg(byteBuffer.get());
            value.setLongitudeMin(byteBuffer.get());
            value.setLongitudeSubMin1(byteBuffer.get());
            value.setLongitudeSubMin2(byteBuffer.get());
            value.setSatellites(byteBuffer.get());
            value.setAltitudeRef(byteBuffer.get());
            value.setAltitude(byteBuffer.getShort());
            value.setPosYear(byteBuffer.getShort());
            value.setPosMonth(byteBuffer.get());
            value.setPosDay(byteBuffer.get());
            value.setPosHour(byteBuffer.get());
            value.setPosMin(byteBuffer.get());
            value.setPosSec(byteBuffer.get());
            value.setPosSubSec(byteBuffer.get());
            value.setValidGpsData(byteBuffer.get());
            // --- map data ---
            ByteBuffer byteBufferSub = ByteBuffer.allocate(16);
            for (int i = 0; i < 16; ++i) {
                byteBufferSub.put(byteBuffer.get());
            }
            value.setMapData(byteBufferSub.array());
            return value;
        } catch (Throwable e) {
            BleDebugLog.logError(TAG, "byte array parse error", e);
            return null;
        }
    }

    public static byte[] serialize(BleLocationInformationData value) {
        // 41 is the exact layout size; the map data fills offsets 25 to 40.
        ByteBuffer byteBuffer = ByteBuffer.allocate(41);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        try {
            int flag = 0;
            // Each flag goes into the same bit that parse reads it from.
            flag |= (value.isLatitudeInfo() ? 1 : 0);
            flag |= ((value.isLongitudeInfo() ? 1 : 0) << 1);
            flag |= ((value.isSatelliteNumInfo() ? 1 : 0) << 2);
            flag |= ((value.isAltitudeInfo() ? 1 : 0) << 3);
            flag |= ((value.isPositioningDateInfo() ? 1 : 0) << 4);
            flag |= ((value.isGpsInfo() ? 1 : 0) << 5);
            flag |= ((value.isMapInfo() ? 1 : 0) << 6);
            byteBuffer.putShort((short) flag);
            byteBuffer.put(value.getLatitudeRef())
                    .put(value.getLatitudeDeg())
                    .put(value.getLatitudeMin())
                    .put(value.getLatitudeSubMin1())
                    .put(value.getLatitudeSubMin2());
            byteBuffer.put(value.getLongitudeRef())
                    .put(value.getLongitudeDeg())
                    .put(value.getLongitudeMin())
                    .put(value.getLongitudeSubMin1())
                    .put(value.getLongitudeSubMin2());
            byteBuffer.put(value.getSatellites());
            byteBuffer.put(value.getAltitudeRef()).putShort(value.getAltitude());
            byteBuffer.putShort(value.getPosYear()).put(value.getPosMonth()).put(value.getPosDay())
                    .put(value.getPosHour()).put(value.getPosMin());
            byteBuffer.put(value.getPosSec()).put(value.getPosSubSec());
            byteBuffer.put(value.getValidGpsData());
            // --- map data ---
            byteBuffer.put(value.getMapData());
            return byteBuffer.array();
        } catch (Throwable e) {
            BleDebugLog.logError(TAG, "BleLocationInformationData parse error", e);
            return null;
        }
    }
}
