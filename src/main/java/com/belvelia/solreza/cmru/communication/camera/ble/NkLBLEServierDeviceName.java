/*
 * Holds a server device name as raw bytes.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import java.nio.ByteBuffer;

public class NkLBLEServierDeviceName {
    public byte[] mServerName = null;

    /**
     * This constructor leaves mServerName null.
     */
    public NkLBLEServierDeviceName(ByteBuffer serverName) {
    }

    public NkLBLEServierDeviceName(byte[] serverName) {
        // The array is copied, so later changes to the caller's array leave mServerName untouched;
        // a null argument throws.
        mServerName = new byte[serverName.length];
        System.arraycopy(serverName, 0, mServerName, 0, serverName.length);
    }
}
