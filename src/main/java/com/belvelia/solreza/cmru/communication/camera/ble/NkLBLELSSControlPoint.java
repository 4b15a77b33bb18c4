/*
 * Holds the three request settings of a control-point value and converts them to and from a 16-bit
 * word with one 4-bit field per setting.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NkLBLELSSControlPoint {
    public static final byte TIME_INFO_GET_OFF = 0x00;
    public static final byte TIME_INFO_GET_ON = 0x01;
    public static final byte LOCATION_INFO_GET_OFF = 0x00;
    public static final byte LOCATION_INFO_GET_ON = 0x01;
    public static final byte LOCATION_INFO_GET_ON_GPS = 0x02;
    public static final byte CONNECTION_REQUEST_OFF = 0x00;
    public static final byte CONNECTION_REQUEST_ON = 0x01;
    public byte mConnectionRequest = 0x00;
    public byte mLocationInfoGet = 0x00;
    public byte mTimeInfoGet = 0x00;

    public NkLBLELSSControlPoint() {
    }

    public NkLBLELSSControlPoint(ByteBuffer lssCtlData) {
        short value;
        // The short is read in the caller's byte order. Example: 0x0121 gives time 1 from the low
        // nibble, location 2 from the next and connection 1 from the third.
        value = lssCtlData.getShort();
        mTimeInfoGet = (byte) (value & 0xF);
        mLocationInfoGet = (byte) ((value & 0xF0) >> 4);
        mConnectionRequest = (byte) ((value & 0xF00) >> 8);
    }

    public ByteBuffer getRawData() {
        ByteBuffer buf = ByteBuffer.allocate(0x02);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        // The same nibbles are packed and written little-endian, so 0x0121 becomes bytes 21 01,
        // and the position is left at 2.
        buf.putShort((short) ((mConnectionRequest << 8) | (mLocationInfoGet << 4) | (mTimeInfoGet)));
        return buf;
    }
}
