/*
 * Unit tests that either build camera BLE characteristic values field by field and compare their
 * raw bytes with expected hex, or parse a hand-made value and check the fields read back. Expected
 * bytes are written as hex text and turned into arrays by the bytes helper. Each test is
 * independent and needs no device.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** The BLE characteristic values exchanged with a camera (LSS service). */
public class NkLBLEDataTest {

    @Test
    public void locationInformationIsThe41ByteRecord() {
        NkLBLELocationInformation info = new NkLBLELocationInformation();
        info.mLatitudeRef = 'N';
        info.mLatitudeDeg = 35;
        info.mLatitudeMin = 40;
        info.mLatitudeSubMin1 = 87;
        info.mLatitudeSubMin2 = 41;
        info.mLongitudeRef = 'E';
        // 139 is above the byte range, so the cast wraps it to -117 but keeps the same bit
        // pattern.
        info.mLongitudeDeg = (byte) 139;
        info.mLongitudeMin = 45;
        info.mLongitudeSubMin1 = 12;
        info.mLongitudeSubMin2 = 34;
        info.mSatellites = 8;
        info.mAltitudeRef = 'P';
        info.mAltitude = 300;
        info.mPosYear = 2026;
        info.mPosMonth = 12;
        info.mPosDay = 14;
        info.mPosHour = 7;
        info.mPosMin = 54;
        info.mPosSec = 9;
        info.mValidGpsData = 1;
        // Only the first six bytes of mMapDatum are set here; the rest keep the values the record
        // starts with.
        System.arraycopy("WGS-84".getBytes(StandardCharsets.US_ASCII), 0, info.mMapDatum, 0, 6);

        // array() returns the whole backing array, so the record's full length must match the
        // expected bytes, not just its leading part.
        assertArrayEquals(bytes("7F00 4E 23 28 57 29 45 8B 2D 0C 22 08 50 2C01 EA07 0C 0E 07 36 09 00 01"
                + " 5747532D3834 00000000000000000000"), info.getRawData().array());
    }

    @Test
    public void lssCurrentTimeIsYearLittleEndianThenFields() {
        NkLBLELSSCurrentTime time = new NkLBLELSSCurrentTime();
        time.mYear = 2026;
        time.mMonth = 12;
        time.mDay = 14;
        time.mHours = 7;
        time.mMinutes = 54;
        time.mSeconds = 9;
        time.mDSTOffset = NkLBLELSSCurrentTime.NKL_DST_OFFSET_1_HOUR;
        time.mTZOffsetHours = -5;
        time.mTZOffsetMinutes = 30;

        assertArrayEquals(bytes("EA07 0C 0E 07 36 09 04 FB 1E"), time.getRawData().array());
    }

    @Test
    public void connectionConfigurationReadFromCameraAndCutShort() {
        // 102 bytes in all: a flags byte, a 32-byte SSID, a 64-byte password, a security byte and
        // a four-byte little-endian int.
        ByteBuffer value = ByteBuffer.allocate(1 + 32 + 64 + 1 + 4).order(ByteOrder.LITTLE_ENDIAN);
        value.put((byte) 0x01);
        // copyOf pads with zero bytes, and trim() below strips them again because it drops every
        // character at or below a space.
        value.put(Arrays.copyOf("D7500_1234567".getBytes(StandardCharsets.US_ASCII), 32));
        value.put(Arrays.copyOf("secret-pass".getBytes(StandardCharsets.US_ASCII), 64));
        value.put((byte) NkLBLEConnectionConfigurationWiFi.NKL_ENCRYPT_WPA2);
        value.putInt(512);
        // flip sets the limit to the 102 bytes written and the position back to 0, so the
        // constructor reads from the start.
        value.flip();

        NkLBLEConnectionConfiguration config = new NkLBLEConnectionConfiguration(value);
        assertTrue(config.mWifiInfo);
        assertFalse(config.mBtInfo);
        assertEquals("D7500_1234567", new String(config.mPayloadWiFi.mSSID, StandardCharsets.US_ASCII).trim());
        assertEquals("secret-pass", new String(config.mPayloadWiFi.mPassword, StandardCharsets.US_ASCII).trim());
        assertEquals(NkLBLEConnectionConfigurationWiFi.NKL_ENCRYPT_WPA2, config.mPayloadWiFi.mSecurity);
        assertEquals(512, config.mPayloadBT.mSPPMaxDataLength);

        // a value cut short (flags say Wi-Fi and BT) is taken as carrying neither
        NkLBLEConnectionConfiguration cut = new NkLBLEConnectionConfiguration(ByteBuffer.wrap(bytes("03 4437353030")));
        assertFalse(cut.mWifiInfo);
        assertFalse(cut.mBtInfo);
    }

    @Test
    public void advertisedCompanyIdIsLowByteFirst() {
        // manufacturer data: company id 0x12AB (low byte first), client id, LSS info byte
        NkLBTDevInfo info = new NkLBTDevInfo(null, -60, bytes("08 FF AB12 01020304 02"));
        assertEquals((short) 0x12AB, info.getCompanyID());
    }

    /**
     * Removes spaces and reads each pair of hex digits as one byte, so "AB12" gives 0xAB then
     * 0x12. With an odd count of digits, the integer division drops the last one.
     */
    private static byte[] bytes(String hex) {
        String h = hex.replace(" ", "");
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
