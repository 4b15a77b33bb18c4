/*
 * Builds and parses the authentication packet of the Bluetooth serial link. The packet has an
 * 8-byte little-endian header of packet ID, stage number and payload length, followed by an 8-byte
 * nonce and an 8-byte device ID. An outgoing packet is made with the four-argument constructor and
 * turned into bytes by toData. An incoming one starts from the empty constructor and is filled by
 * initWihtHeader and then initPayload, in that order, because initPayload checks against the
 * length the header set.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.BT;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NkLSPPAuthPacket {

    // header
    public static final int    HEADER_SIZE = 8;
    // packet id
    public static final short SPP_PACKET_REQ_ID = (short)0xA1A1;
    public static final short SPP_PACKET_RES_ID = (short)0xA2A2;

    public short mSppPacketID;     // PacketID
    public short mStageNumber;     // Stage Number
    public int mLength;       // Payload Length
    // payload
    public byte[] mNonce = new byte[8]; // ワンタイム乱数
    public byte[] mDeviceID = new byte[8]; // Device固有番号

    public int mFullLength; // full packet length

    public NkLSPPAuthPacket() {
        // NOP
    }

    /**
     * Fields are filled only when the ID is one of the two known IDs and both arrays are exactly 8
     * bytes; otherwise every field keeps its default, including mFullLength of 0.
     */
    public NkLSPPAuthPacket(short packetID, short stageNumber, byte[] nonce, byte[] deviceID) {
        if ((packetID == SPP_PACKET_REQ_ID || packetID == SPP_PACKET_RES_ID) && nonce.length == mNonce.length &&
                deviceID.length == mDeviceID.length) {
            mSppPacketID = packetID;
            mStageNumber = stageNumber;
            mLength = nonce.length + deviceID.length;
            // For valid input mLength is 8 + 8 = 16, so mFullLength is 8 + 16 = 24.
            mFullLength = HEADER_SIZE + mLength;
            System.arraycopy(nonce, 0, mNonce, 0, nonce.length);
            System.arraycopy(deviceID, 0, mDeviceID, 0, deviceID.length);
        }
    }

    /**
     * return packet header size
     * @return packet header size
     */
    public int getHeaderSize() {
        return HEADER_SIZE;
    }

    // header information
    public NkLSPPAuthPacket initWihtHeader(byte[] headerData) {
        NkLSPPAuthPacket ret;

        if (headerData == null) {
            ret = null;

        } else if (headerData.length < getHeaderSize()) {
            ret = null;

        } else {
            ret = this;

            ByteBuffer buffer = ByteBuffer.wrap(headerData);
            // Use Little Endian for PTP header
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            mSppPacketID = buffer.getShort();
            mStageNumber = buffer.getShort();
            mLength = buffer.getInt();

            // The upper bound is the general SPP packet limit of 1024 bytes; the packet ID and
            // stage number are not checked here.
            if (mLength < 0 || NkLSPPPacket.NKL_SPP_PACKET_PACKET_MAX_LENGTH < mLength) {
                // Bad Length
                ret = null;
            }
        }

        return ret;
    }

    // payload
    public NkLSPPAuthPacket initPayload(byte[] payloadData) {
        NkLSPPAuthPacket ret;

        if (mLength != payloadData.length) {
            // Bad Length
            ret = null;

        } else {
            ret = this;

            ByteBuffer buffer = ByteBuffer.wrap(payloadData);
            // Use Little Endian
            buffer.order(ByteOrder.LITTLE_ENDIAN);

            // Each array is copied byte by byte in wire order, so the byte order setting does not
            // affect it.
            for (int i = 0; i < mNonce.length; i++) {
                mNonce[i] = buffer.get();
            }

            for (int i = 0; i < mDeviceID.length; i++) {
                mDeviceID[i] = buffer.get();
            }
        }

        return ret;
    }

    public byte[] toData() {
        // The buffer size comes from mFullLength, which only the four-argument constructor sets.
        ByteBuffer buffer = ByteBuffer.allocate(mFullLength);
        // Use Little Endian for PTP header
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort(mSppPacketID);
        buffer.putShort(mStageNumber);
        buffer.putInt(mLength);

        for (byte b1 : mNonce) {
            buffer.put(b1);
        }

        for (byte b1 : mDeviceID) {
            buffer.put(b1);
        }

        return buffer.array();
    }
}
