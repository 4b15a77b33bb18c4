/*
 * Collects a position fix and serializes it into a fixed 41-byte little-endian record. The fix
 * covers latitude, longitude, satellites, altitude, fix time, validity and a 16-byte map datum.
 * The class only writes this record and never parses one.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NkLBLELocationInformation {
    public boolean mGpsInfo;

    //Flags
    public boolean mLatitudeInfo;
    public boolean mLongitudeInfo;
    public boolean mAltitudeInfo;
    public boolean mPositioningDateInfo;
    public boolean mSatelliteNumInfo;
    public boolean mMapInfo;

    public byte mLatitudeRef;
    public byte mLatitudeDeg;
    public byte mLatitudeMin;
    public byte mLatitudeSubMin1;
    public byte mLatitudeSubMin2;

    public byte mLongitudeRef;
    public byte mLongitudeDeg;
    public byte mLongitudeMin;
    public byte mLongitudeSubMin1;
    public byte mLongitudeSubMin2;

    public byte mSatellites;
    public byte mAltitudeRef;
    public char mAltitude;

    public short mPosYear;
    public byte mPosMonth;
    public byte mPosDay;
    public byte mPosHour;
    public byte mPosMin;
    public byte mPosSec;
    public byte mPosSubSec;

    public byte mValidGpsData;
    public byte[] mMapDatum;

    public NkLBLELocationInformation() {
        // Starts as 16 zero bytes, the exact space getRawData reserves; a longer array would
        // overflow the buffer and a shorter one leaves the record unfilled.
        mMapDatum = new byte[16];
    }

    public ByteBuffer getRawData() {
        ByteBuffer buf = ByteBuffer.allocate(41);
        buf.order(ByteOrder.LITTLE_ENDIAN);

        // The leading flag word is always 0x007F, and the boolean flag fields are not read here.
        buf.putShort((short) 0x007F);
        buf.put(mLatitudeRef);
        buf.put(mLatitudeDeg);
        buf.put(mLatitudeMin);
        buf.put(mLatitudeSubMin1);
        buf.put(mLatitudeSubMin2);

        buf.put(mLongitudeRef);
        buf.put(mLongitudeDeg);
        buf.put(mLongitudeMin);
        buf.put(mLongitudeSubMin1);
        buf.put(mLongitudeSubMin2);

        buf.put(mSatellites);
        buf.put(mAltitudeRef);
        // mAltitude is a char, so it is written as an unsigned 16-bit value, low byte first.
        buf.putChar(mAltitude);

        buf.putShort(mPosYear);
        buf.put(mPosMonth);
        buf.put(mPosDay);
        buf.put(mPosHour);
        buf.put(mPosMin);
        buf.put(mPosSec);
        buf.put(mPosSubSec);

        buf.put(mValidGpsData);

        // Size check: 2+5+5+1+1+2+2+6+1+16 = 41, so the buffer ends full with its position at 41.
        for (byte data : mMapDatum) {
            buf.put(data);
        }
        return buf;
    }
}
