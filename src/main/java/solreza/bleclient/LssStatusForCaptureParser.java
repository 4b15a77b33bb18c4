/*
 * Turns a four-byte little-endian prohibition bitmask into a set of ProhibitionType values. Each
 * enum constant is indexed by its bit shift, then all 32 bits are walked, and the constant
 * registered for each set bit is added. Set bits with no matching constant are dropped, and input
 * under four bytes yields null.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssStatusForCaptureData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.HashSet;

public abstract class LssStatusForCaptureParser {
    private static final String logTag = "T";

    public static BleLssStatusForCaptureData parseStatusForCapture(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        BleLssStatusForCaptureData categoryInfo = new BleLssStatusForCaptureData();

        try {
            int prohibitionTypeValue = buffer.getInt();

            // The map is rebuilt on every call; if two constants report the same shift, put keeps
            // the later one.
            HashMap<Integer, BleLssStatusForCaptureData.ProhibitionType> prohibitionTypeDics = new HashMap<>();
            for (BleLssStatusForCaptureData.ProhibitionType type : BleLssStatusForCaptureData.ProhibitionType.values()) {
                prohibitionTypeDics.put(type.getBitShift(), type);
            }

            HashSet<BleLssStatusForCaptureData.ProhibitionType> prohibitionTypes = new HashSet<BleLssStatusForCaptureData.ProhibitionType>();
            // Example: a value of 0x05 sets bits 0 and 2, so the set gets the constants whose
            // getBitShift is 0 or 2, if any exist. At i = 31 the shifted bit is a negative int,
            // but the bitwise test still works.
            for (int i = 0; i < 32; i++) {
                int bit = 1 << i;

                if ((bit & prohibitionTypeValue) != 0) {
                    BleLssStatusForCaptureData.ProhibitionType type =  prohibitionTypeDics.get(i);
                    if (type != null) {
                        prohibitionTypes.add(type);
                    }
                }
            }
            categoryInfo.setProhibitionTypes(prohibitionTypes);

        } catch (Throwable e) {
            BleDebugLog.logError(logTag, "byte array parse error", e);
            categoryInfo = null;
        }

        return categoryInfo;
    }
}
