/*
 * Decodes a 32-bit feature word into one field per capability. Single bits become booleans, and
 * bits 1-2 become a 2-bit power-control value. Only the buffer constructor fills the fields; the
 * no-argument one leaves them false or zero.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import java.nio.ByteBuffer;

public class NkLBLELSSFeature {
    /**
     * These are the values 0 to 2 that mPowerControl can take; the field can also hold 3, which
     * has no constant.
     */
    public static final byte NKL_POWER_CONTROL_REMOTE_NOT_SUPPORT = 0x00;
    public static final byte NKL_POWER_CONTROL_WAKE_NOT_SUPPORT = 0x01;
    public static final byte NKL_POWER_CONTROL_WAKE_SUPPORT = 0x02;

    //flags
    public int mflags;
    public boolean mClientServerName;
    public byte mPowerControl;
    public boolean mConnectionConfigBT;
    public boolean mConnectionConfigWiFi;
    public boolean mImageTransfer;
    public boolean mTime;
    public boolean mLocationInformation;
    public boolean mBatteryInformation;
    public boolean mCableAttatchement;

    public NkLBLELSSFeature() {

    }

    public NkLBLELSSFeature(ByteBuffer features) {
        // Consumes 4 bytes in the buffer's current byte order.
        mflags = features.getInt();
        StringBuilder ss;
        ss = new StringBuilder("mflags = ");
        ss.append(mflags);
        ss = new StringBuilder("mflags");
        ss.append(Integer.toHexString(mflags));

        mClientServerName = (0x0000001 & mflags) > 0;

        ss = new StringBuilder("cliSer");
        ss.append(mClientServerName);

        // Bits 1-2 shifted down give 0-3. Example: mflags 0x4D sets bits 0, 2, 3 and 6, so
        // mClientServerName, mConnectionConfigBT and mTime are true and mPowerControl is 2.
        mPowerControl = (byte) (((0x0000006 & mflags)) >> 1);

        ss = new StringBuilder("pow");
        ss.append(mPowerControl);
        mConnectionConfigBT = ((0x00000008 & mflags) >> 3) > 0;
        ss = new StringBuilder("bt");
        ss.append(mConnectionConfigBT);
        mConnectionConfigWiFi = ((0x00000010 & mflags) >> 4) > 0;
        ss = new StringBuilder("wifi");
        ss.append(mConnectionConfigWiFi);

        mImageTransfer = ((0x00000020 & mflags) >> 5) > 0;
        ss = new StringBuilder("imgTrns");
        ss.append(mImageTransfer);
        mTime = ((0x00000040 & mflags) >> 6) > 0;
        ss = new StringBuilder("time");
        ss.append(mTime);
        mLocationInformation = ((0x00000080 & mflags) >> 7) > 0;
        ss = new StringBuilder("loc");
        ss.append(mLocationInformation);
        mBatteryInformation = ((0x00000100 & mflags) >> 8) > 0;
        ss = new StringBuilder("bat");
        ss.append(mBatteryInformation);
        mCableAttatchement = ((0x00000200 & mflags) >> 9) > 0;
        ss = new StringBuilder("cable");
        ss.append(mCableAttatchement);
    }
}
