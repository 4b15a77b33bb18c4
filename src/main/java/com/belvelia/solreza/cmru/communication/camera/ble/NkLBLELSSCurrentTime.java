/*
 * Holds a date, time, DST offset and time-zone offset in a 10-byte layout: a 2-byte year followed
 * by eight single bytes in field order. It can be parsed from a buffer or serialized back.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NkLBLELSSCurrentTime {
    public static final byte NKL_DST_OFFSET_NORMAL = 0x00;
    public static final byte NKL_DST_OFFSET_30_MINUTES = 0x02;
    public static final byte NKL_DST_OFFSET_1_HOUR = 0x04;
    public static final byte NKL_DST_OFFSET_2_HOUR2 = 0x08;
    public static final byte NKL_DST_OFFSET_UNKNOWN = (byte) 0xFF;
    public short mYear;
    public byte mMonth;
    public byte mDay;
    public byte mHours;
    public byte mMinutes;
    public byte mSeconds;
    public byte mDSTOffset;
    public byte mTZOffsetHours;
    public byte mTZOffsetMinutes;

    public NkLBLELSSCurrentTime() {

    }

    public NkLBLELSSCurrentTime(ByteBuffer currentTime) {
        // Consumes 10 bytes from the current position in the caller's byte order; fewer than 10
        // remaining throws BufferUnderflowException.
        mYear = currentTime.getShort();
        mMonth = currentTime.get();
        mDay = currentTime.get();
        mHours = currentTime.get();
        mMinutes = currentTime.get();
        mSeconds = currentTime.get();
        mDSTOffset = currentTime.get();
        mTZOffsetHours = currentTime.get();
        mTZOffsetMinutes = currentTime.get();
    }

    public ByteBuffer getRawData() {
        ByteBuffer buf = ByteBuffer.allocate(0x0A);
        buf.order(ByteOrder.LITTLE_ENDIAN);

        // The year is written low byte first, e.g. 0x1234 becomes 34 12, and the returned buffer
        // is full with its position at 10.
        buf.putShort(mYear);
        buf.put(mMonth);
        buf.put(mDay);
        buf.put(mHours);
        buf.put(mMinutes);
        buf.put(mSeconds);
        buf.put(mDSTOffset);
        buf.put(mTZOffsetHours);
        buf.put(mTZOffsetMinutes);

        return buf;
    }
}
