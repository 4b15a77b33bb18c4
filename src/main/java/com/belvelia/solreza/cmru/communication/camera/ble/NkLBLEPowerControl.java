/*
 * Wraps the single power-control byte of a characteristic, read as the buffer's next byte or
 * written out as a one-byte buffer.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NkLBLEPowerControl {
    public static final int NKL_PC_STOP = 0;
    public static final int NKL_PC_WAKE_WAIT = 1;
    public static final int NKL_PC_INVALID_WAKE = 2;
    public static final int NKL_PC_VALID_WAKE = 3;
    public byte mPowerControl;

    public NkLBLEPowerControl() {

    }

    public NkLBLEPowerControl(ByteBuffer powerControl) {
        mPowerControl = powerControl.get();
    }

    public ByteBuffer getRawData() {
        // One byte has no byte order, so setting little-endian does not change the output; the
        // position ends at 1.
        ByteBuffer buf = ByteBuffer.allocate(0x01);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.put(mPowerControl);
        return buf;
    }

}
