/*
 * Turns a hardware revision characteristic value into a String by decoding the bytes before the
 * first zero byte as UTF-8.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class NkLBLEHardwareRevision {
    public String mHardwareRevStr = null;

    public NkLBLEHardwareRevision(ByteBuffer hw) {
        // The whole backing array is read, whatever the buffer's position or limit, so a
        // non-array-backed buffer cannot be used.
        byte[] data = hw.array();
        int dataLength = data.length;
        for (int i = 0; i < data.length; i++) {
            if (data[i] == 0) {
                dataLength = i;
                break;
            }
        }

        // An empty or zero-led array gives a zero-length copy and an empty string; mHardwareRevStr
        // stays null only if decoding throws.
        byte[] cpData = new byte[dataLength];
        System.arraycopy(data, 0, cpData, 0, dataLength);
        try {
            mHardwareRevStr = new String(cpData, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            NkLExceptionUtil.log("HardwareRevision:", e);
        }

    }
}
