/*
 * Reads a manufacturer name from a characteristic value. It keeps only the bytes before the first
 * zero byte and decodes them as UTF-8.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class NkLBLEManufactureName {
    public String mManufactureNameStr = null;

    public NkLBLEManufactureName(ByteBuffer ManufactureName) {
        // Uses the full backing array rather than the remaining bytes, so trailing padding is
        // dropped only by the zero search.
        byte[] data = ManufactureName.array();
        int dataLength = data.length;
        for (int i = 0; i < data.length; i++) {
            if (data[i] == 0) {
                dataLength = i;
                break;
            }
        }

        // With bytes 41 42 00 the copy holds 2 bytes and gives "AB"; a leading zero gives "".
        byte[] cpData = new byte[dataLength];
        System.arraycopy(data, 0, cpData, 0, dataLength);
        try {
            mManufactureNameStr = new String(cpData, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            NkLExceptionUtil.log("NkLBLEManufactureName", e);
        }
    }
}
