/*
 * Turns a serial number characteristic value into a String, taking the bytes before the first zero
 * byte as UTF-8.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class NkLBLESerialNumber {
    public String mSerialNumberStr = null;

    public NkLBLESerialNumber(ByteBuffer serial) {
        // array() reads the whole backing array, so the buffer must be array-backed and contain
        // only the value and its padding.
        byte[] data = serial.array();
        int dataLength = data.length;
        for (int i = 0; i < data.length; i++) {
            if (data[i] == 0) {
                dataLength = i;
                break;
            }
        }

        // A value with no zero byte is used whole; if decoding throws, mSerialNumberStr stays null
        // after logging.
        byte[] cpData = new byte[dataLength];
        System.arraycopy(data, 0, cpData, 0, dataLength);
        try {
            mSerialNumberStr = new String(cpData, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            NkLExceptionUtil.log("SerialNumber:", e);
        }

    }
}
