/*
 * Decodes the category info value into two flags. The first four bytes are read as one
 * little-endian int, and bits 0 and 1 set the action and RM feature flags.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssCategoryInfoData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class LssCategoryInfoParser {
    private static final String logTag = "B";

    public static BleLssCategoryInfoData parseCategoryInfo(byte[] bytes) {
        // wrap runs before the try, so a null array throws NullPointerException instead of
        // returning null.
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        BleLssCategoryInfoData categoryInfo = new BleLssCategoryInfoData();

        try {
            // Fewer than four bytes throws BufferUnderflowException, which is caught below and
            // makes the result null; extra bytes are ignored. Example: {0x03, 0, 0, 0} reads as 3,
            // so both flags are true.
            int categoryInfoValue = buffer.getInt();

            // Action Feature(LSB) : bit0
            int actionFeature = categoryInfoValue & 0x00000001;
            categoryInfo.setActionFeature((actionFeature > 0));

            // RM Feature : bit1
            int rmFeature = categoryInfoValue & 0x00000002;
            categoryInfo.setRmFeature((rmFeature > 0));

        } catch (Throwable e) {
            BleDebugLog.logError(logTag, "byte array parse error", e);
            categoryInfo = null;
        }

        return categoryInfo;
    }
}
