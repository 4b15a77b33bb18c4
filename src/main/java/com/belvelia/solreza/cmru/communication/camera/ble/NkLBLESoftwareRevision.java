/*
 * Decodes a software revision string from a characteristic value, reading it as UTF-8 up to the
 * first zero byte.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class NkLBLESoftwareRevision {
    public String mSoftwareRevStr = null;

    public NkLBLESoftwareRevision(ByteBuffer sw) {
        // Reads the full backing array regardless of position or limit, so the buffer must be
        // array-backed.
        byte[] data = sw.array();
        int dataLength = data.length;
        for (int i = 0; i < data.length; i++) {
            if (data[i] == 0) {
                dataLength = i;
                break;
            }
        }

        // Example: bytes 32 00 41 give dataLength 1 and the string "2"; bytes after the first zero
        // are dropped.
        byte[] cpData = new byte[dataLength];
        System.arraycopy(data, 0, cpData, 0, dataLength);
        try {
            mSoftwareRevStr = new String(cpData, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            NkLExceptionUtil.log("SoftwareRevision:", e);
        }

    }
}
