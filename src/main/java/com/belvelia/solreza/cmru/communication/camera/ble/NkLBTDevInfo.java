/*
 * Parses one BLE advertisement into device details: flags, a 128-bit service UUID that marks LSS
 * support, and the short and complete names. Manufacturer data supplies a company id, a 4-byte
 * client id and an LSS info byte. The constructor does all the parsing and the getters expose the
 * results. merge folds a newer record for the same device into this one and keeps old values where
 * the newer record has none.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import android.bluetooth.BluetoothDevice;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.UUID;

public class NkLBTDevInfo {
    private BluetoothDevice device;
    private int rssi;
    private byte[] scanRecord;
    private boolean lssSupport;
    private byte flags;
    private String shortName;
    private String cmpName;
    private UUID uuid;
    private short companyId;
    private byte[] clientId;
    private byte lssAdInfo;

    /**
     * Set whenever an 0xFF element appears, even one too short to yield a client id.
     */
    private boolean manufactureDataExists;

    /**
     * scanRecord must be non-null. The device may be null, but getAddress then fails.
     */
    public NkLBTDevInfo(BluetoothDevice device, int rssi, byte[] scanRecord) {
        super();
        lssSupport = false;
        flags = 0x00;
        shortName = null;
        cmpName = null;
        uuid = null;
        this.device = null;

        manufactureDataExists = false;

        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        shortName = null;
        cmpName = null;
        companyId = 0;
        clientId = null;
        lssAdInfo = 0;

        int dataCount = 0;
        // Walks the advertising structures: a length byte counting the type byte plus the data,
        // the type byte, then length-1 data bytes. Example: 02 01 06 gives elementSize 2,
        // dataLength 1, type 0x01 and flags 0x06, then dataCount reaches 3 and the loop ends.
        while (dataCount < scanRecord.length) {
            byte elementSize = (byte) (scanRecord[dataCount++]);
            // A length of 0 or 1 ends parsing, which covers zero padding after the last element;
            // lengths above 127 read as negative bytes and also end it.
            if (elementSize <= 1) {
                StringBuilder sb;
                sb = new StringBuilder("length:");
                sb.append(elementSize);
                break;
            }

            int dataLength = elementSize - 1;
            // Stops when the element would run past the array; dataCount still points at the type
            // byte here, hence the + 1.
            if (dataCount + 1 + dataLength > scanRecord.length) {
                break;
            }
            byte elementType = (byte) (scanRecord[dataCount++]);

            // Type 0 ends parsing even when its length is valid.
            if (elementType == (byte) 0x00) {
                break;
            } else {
                byte[] elementData = Arrays.copyOfRange(scanRecord, dataCount, dataCount + dataLength);

                switch (elementType) {
                    case 0x01:
                        flags = elementData[0];
                        StringBuilder sss;
                        sss = new StringBuilder("Flags:0x");
                        sss.append(Integer.toHexString(0x00FF & flags));
                        break;

                    case 0x07:
                        // Only a full 16-byte UUID is accepted. The bytes are hex-printed in
                        // received order, with dashes before bytes 4, 6, 8 and 10 to form the
                        // 8-4-4-4-12 pattern UUID.fromString needs. No byte reversal is done, so
                        // the comparison constant must be in that order.
                        if (elementData.length != 16) {
                            break;
                        }
                        StringBuilder sb_uuid;
                        sb_uuid = new StringBuilder("");
                        for (int idx = 0; idx < elementData.length; idx++) {
                            switch (idx) {
                                case 0x04:
                                case 0x06:
                                case 0x08:
                                case 0x0A:
                                    sb_uuid.append("-");
                                    break;
                                default:
                                    break;
                            }
                            sb_uuid.append(Character.forDigit((elementData[idx] >> 4) & 0xF, 16));
                            sb_uuid.append(Character.forDigit((elementData[idx]) & 0xF, 16));
                        }
                        uuid = UUID.fromString(sb_uuid.toString());

                        StringBuilder uid;
                        uid = new StringBuilder("UUID:");
                        uid.append(uuid.toString());
                        // lssSupport becomes true only on an exact match, and a later UUID element
                        // never resets it.
                        if (0 == uuid.compareTo(NkLBLEConst.NKL_LSS_UUID_REV)) {
                            lssSupport = true;
                        }
                        break;

                    case ((byte) 0xFF):
                        manufactureDataExists = true;
                        // The company id is read only when the data is exactly 7 bytes, low byte
                        // first.
                        if (elementData.length == 7) {
                            // elementData[1] is sign-extended to a short, but the shift by 8
                            // pushes the extension bits out. For example, bytes 99 03 give 0x0399.
                            companyId = (short) elementData[1];
                            companyId <<= 8;
                            companyId |= elementData[0] & 0xFF;
                        }
                        //ClientID
                        clientId = new byte[4];

                        if (elementData.length >= 7) {
                            System.arraycopy(elementData, 2, clientId, 0, 4);
                            lssAdInfo = elementData[6];
                        } else {
                            lssAdInfo = 0;
                            StringBuilder lla;
                            lla = new StringBuilder("NkLBTDevInfo() -> arraycopy safe check ng... : length of data[] = ");
                            lla.append(elementData.length);
                        }
                        StringBuilder lss;
                        lss = new StringBuilder("mLssAdInfo:");
                        lss.append(lssAdInfo);
                        break;

                    // The short name keeps every data byte, including any trailing zeros.
                    case 0x08:
                        try {
                            shortName = new String(elementData, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            NkLExceptionUtil.log("BTDEVINFO", e);
                        }
                        if (shortName != null) {
                            StringBuilder sn;
                            sn = new StringBuilder("Short Name");
                            sn.append(shortName);
                        }
                        break;

                    // The complete name is cut at the first zero byte, or kept whole if there is
                    // none; an element that starts with a zero byte gives an empty string.
                    case 0x09:
                        try {
                            int index;
                            for (index = 0; index < elementData.length; index++) {
                                if (elementData[index] == 0x00) {
                                    break;
                                }
                            }
                            byte[] cut = new byte[index];
                            System.arraycopy(elementData, 0, cut, 0, index);
                            cmpName = new String(cut, "UTF-8");

                        } catch (UnsupportedEncodingException e) {
                            NkLExceptionUtil.log("BTDEVINFO", e);
                        }
                        if (cmpName != null) {
                            StringBuilder cn;
                            cn = new StringBuilder("Cmp Name");
                            cn.append(cmpName);
                        }
                        break;

                    case 0x0A:
                        break;
                    default:
                        StringBuilder type;
                        type = new StringBuilder("Unknown:");
                        type.append(elementType);
                        break;
                }
            }
            // Skips the data bytes whether or not the type was handled, landing on the next length
            // byte.
            dataCount += dataLength;
        }
    }

    public void setDevice(BluetoothDevice dev) {
        device = dev;
    }

    /**
     * Requires a non-null device.
     */
    public String getAddress() {
        return device.getAddress();
    }

    public int getRssi() {
        return rssi;
    }

    public String getName() {
        return cmpName;
    }

    public boolean isLssSupport() {
        return lssSupport;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public String getShortName() {
        return shortName;
    }

    public String getCmpName() {
        return cmpName;
    }

    public short getCompanyID() {
        return companyId;
    }

    public boolean getIsManufactureDataExists() {
        return manufactureDataExists;
    }

    public byte getLssAdInfo() {
        return lssAdInfo;
    }

    public boolean isAutoTransfer() {
        // Bit 1 of lssAdInfo is auto-transfer and bit 0 is deep sleep, so 0x03 makes both getters
        // true.
        return (lssAdInfo & 0x02) > 0;
    }

    public boolean isDeepSleep() {
        return (lssAdInfo & 0x01) > 0;
    }

    public byte[] getClientID() {
        return clientId;
    }

    /**
     * Always replaces rssi. The device, scan record, names, company id, client id and LSS info
     * change only when target's value is non-null or non-zero, so a zero lssAdInfo never clears
     * old bits. lssSupport, flags, uuid and manufactureDataExists are not copied.
     */
    public void merge(NkLBTDevInfo target) {
        if (null != target.getDevice()) {
            device = target.getDevice();
        }
        rssi = target.getRssi();
        if (null != target.getScanRecord()) {
            scanRecord = target.getScanRecord();
        }

        if (null != target.getShortName()) {
            shortName = target.getShortName();
        }

        if (null != target.getCmpName()) {
            cmpName = target.getCmpName();
        }

        if (0 != target.getCompanyID()) {
            companyId = target.getCompanyID();
        }

        if (null != target.getClientID()) {
            clientId = target.getClientID();
        }

        if (0 != target.getLssAdInfo()) {
            lssAdInfo = target.getLssAdInfo();
        }
    }
}
