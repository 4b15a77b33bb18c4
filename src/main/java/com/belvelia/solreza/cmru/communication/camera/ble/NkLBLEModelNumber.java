/*
 * Extracts the model number string from a characteristic value by decoding, as UTF-8, the bytes up
 * to the first zero byte.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class NkLBLEModelNumber {
    public String mModelNumberStr = null;

    public NkLBLEModelNumber(ByteBuffer model) {
        // The buffer must expose a backing array; its position and limit play no part.
        byte[] data = model.array();
        int dataLength = data.length;
        for (int i = 0; i < data.length; i++) {
            if (data[i] == 0) {
                dataLength = i;
                break;
            }
        }

        // If decoding throws, the exception is logged and mModelNumberStr remains null.
        byte[] cpData = new byte[dataLength];
        System.arraycopy(data, 0, cpData, 0, dataLength);
        try {
            mModelNumberStr = new String(cpData, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            NkLExceptionUtil.log("ModelNumber:", e);
        }

    }
}
