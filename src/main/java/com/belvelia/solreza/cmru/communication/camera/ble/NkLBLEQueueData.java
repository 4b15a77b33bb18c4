/*
 * Pairs an int result with an optional ByteBuffer of read data.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import java.nio.ByteBuffer;

public class NkLBLEQueueData {
    private int result;
    private ByteBuffer readBuffer;

    public NkLBLEQueueData() {
        // Constructors that take no result use 1, and those without data leave readBuffer null, so
        // callers check getReadData for null.
        result = 1;
        readBuffer = null;
    }

    public NkLBLEQueueData(int r) {
        result = r;
        readBuffer = null;
    }

    public NkLBLEQueueData(int r, ByteBuffer readData) {
        result = r;
        // The buffer is kept by reference, so later changes by its owner show through getReadData.
        readBuffer = readData;
    }

    public NkLBLEQueueData(ByteBuffer readData) {
        result = 1;
        readBuffer = readData;
    }

    public void setResult(int r) {
        result = r;
    }

    public int getResult() {
        return result;
    }

    public ByteBuffer getReadData() {
        return readBuffer;
    }
}
