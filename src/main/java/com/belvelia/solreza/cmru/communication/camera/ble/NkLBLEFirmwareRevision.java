/*
 * Decodes a firmware revision string from a characteristic value, reading the bytes as UTF-8 text
 * that ends at the first zero byte or at the end of the array.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class NkLBLEFirmwareRevision {
    public String mFirmwareRevStr = null;

    public NkLBLEFirmwareRevision(ByteBuffer fw) {
        // array() takes the whole backing array and ignores position and limit, so the buffer must
        // be array-backed and sized to the value.
        byte[] data = fw.array();
        int dataLength = data.length;
        // Example: bytes 31 2E 30 00 00 give dataLength 3 and the string "1.0"; with no zero byte
        // the whole array is used.
        for (int i = 0; i < data.length; i++) {
            if (data[i] == 0) {
                dataLength = i;
                break;
            }
        }

        byte[] cpData = new byte[dataLength];
        System.arraycopy(data, 0, cpData, 0, dataLength);
        try {
            mFirmwareRevStr = new String(cpData, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            NkLExceptionUtil.log("FirmwareRevision:", e);
        }

    }
}
