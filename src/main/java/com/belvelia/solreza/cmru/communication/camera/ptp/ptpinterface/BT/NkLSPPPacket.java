/*
 * Builds and parses the general framed packet of the Bluetooth serial link. The packet has an
 * 8-byte little-endian header holding a 16-bit packet ID, a one-byte logical channel, a one-byte
 * packet type and a 32-bit payload length, followed by the payload. Received packets are parsed
 * either in two steps, initWihtHeader and then a separate payload read, or in one step by
 * initWithStreamData. Outgoing ones are built from a payload and turned into bytes by toData. Each
 * init method returns this on success and null on rejected input, but fields already parsed before
 * a rejection stay overwritten.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.BT;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * SPP packet class
 * <br>
 */
public class NkLSPPPacket {

    public static final int HEADER_SIZE = 8;
    /**
     * Upper bound on a declared payload length, also used by the auth packet header check.
     */
    public static final short NKL_SPP_PACKET_PACKET_MAX_LENGTH = 1024;
    /**
     * ID
     */
    public static final int NKL_SPP_PACKET_PACKET_ID = 0xA5A5;
    /**
     * Command
     */
    public static final short NKL_SPP_PACKET_LOGICAL_CHANNEL_COMMAND = 1;
    /**
     * Event
     */
    public static final short NKL_SPP_PACKET_LOGICAL_CHANNEL_EVENT = 2;
    /**
     * Continuous
     */
    public static final short NKL_SPP_PACKET_PACKET_TYPE_CONTINUOUS = 0;
    /**
     * Last
     */
    public static final short NKL_SPP_PACKET_PACKET_TYPE_LAST = 1;
    /**
     * Cancel
     */
    public static final short NKL_SPP_PACKET_PACKET_TYPE_CANCEL = 3;
    // mLength
    public int mLength;
    // mSppPacketID
    public short mSppPacketID;     // PacketID
    public byte mLogicalChannel;   // LogicalChannel
    public byte mPacketType;        // Packet type
    public byte[] mPayload; // Payload

    /**
     * Constructor
     */
    public NkLSPPPacket() {
        // NOP
    }

    /**
     * Constructor
     */
    public NkLSPPPacket(byte[] payloadData) {
        // Channel and packet type keep their default 0 here, and mLength follows the payload size.
        this.mSppPacketID = (short) 0xA5A5;

        this.mPayload = new byte[payloadData.length];
        this.mLength = payloadData.length;
        System.arraycopy(payloadData, 0, this.mPayload, 0, payloadData.length);
    }

    /**
     * return packet header size
     *
     * @return packet header size
     */
    public int getHeaderSize() {
        return HEADER_SIZE;
    }

    /**
     * get length
     *
     * @return length
     */
    public int getLength() {
        // Needs mPayload to be set; a 5-byte payload gives 13.
        return getHeaderSize() + this.mPayload.length;
    }

    // header information
    public NkLSPPPacket initWihtHeader(byte[] headerData) {
        NkLSPPPacket retValue = null;

        if (null == headerData) {
            retValue = null;

        } else if (headerData.length < getHeaderSize()) {
            retValue = null;

        } else {
            retValue = this;

            ByteBuffer buffer = ByteBuffer.wrap(headerData);
            // Use Little Endian for PTP header
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            mSppPacketID = buffer.getShort();
            mLogicalChannel = buffer.get();
            mPacketType  = buffer.get();
            mLength = buffer.getInt();

            // The ID is read as a signed short, so it is masked to 16 bits before it is compared
            // with the int constant: (short)0xA5A5 reads as negative, and masking restores 0xA5A5.
            if (NKL_SPP_PACKET_PACKET_ID != (mSppPacketID & 0xFFFF)) {
                // Bad Packet ID
                retValue = null;
            } else if (NKL_SPP_PACKET_LOGICAL_CHANNEL_COMMAND != mLogicalChannel &&
                       NKL_SPP_PACKET_LOGICAL_CHANNEL_EVENT != mLogicalChannel) {
                retValue = null;
            } else if (NKL_SPP_PACKET_PACKET_TYPE_CONTINUOUS != mPacketType &&
                       NKL_SPP_PACKET_PACKET_TYPE_LAST != mPacketType &&
                       NKL_SPP_PACKET_PACKET_TYPE_CANCEL != mPacketType) {
                retValue = null;
            } else if (NKL_SPP_PACKET_PACKET_MAX_LENGTH < mLength) {
                retValue = null;
            }
        }

        return retValue;
    }

    public NkLSPPPacket initWithStreamData(byte[] streamData) {
        NkLSPPPacket retValue = null;

        if (streamData.length < getHeaderSize()) {
            retValue = null;

        } else {
            retValue = this;

            ByteBuffer buffer = ByteBuffer.wrap(streamData);
            // Use Little Endian for PTP header
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            mSppPacketID = buffer.getShort();
            mLogicalChannel = buffer.get();
            mPacketType  = buffer.get();
            mLength = buffer.getInt();

            // The declared length must match the bytes after the header exactly, so an 18-byte
            // array needs a length of 10; ID, channel and type are not validated on this path.
            if (mLength != streamData.length - getHeaderSize() ) {
                retValue = null;

            } else {
                mPayload = new byte[mLength];
                buffer.get(mPayload);
            }
        }

        return retValue;
    }

    // payload
    public NkLSPPPacket initPayload(byte[] payloadData) {
        NkLSPPPacket retValue = null;

        if (mLength != payloadData.length) {
            // Bad Length
            retValue = null;

        } else {
            retValue = this;

            ByteBuffer buffer = ByteBuffer.wrap(payloadData);
            // Use Little Endian
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            // buffer.get fills mPayload to its own size, so mPayload must already hold an array of
            // mLength bytes before this call.
            buffer.get(mPayload);
        }

        return retValue;
    }

    public byte[] toData() {
        byte[] headerData = null;
        ByteBuffer buffer = ByteBuffer.allocate(getLength());
        // Use Little Endian for PTP header
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort(mSppPacketID);
        buffer.put(mLogicalChannel);
        buffer.put(mPacketType);
        // The length field is written from mLength, not from the payload size; the two agree when
        // the packet came from the payload constructor.
        buffer.putInt(mLength);
        buffer.put(mPayload);

        headerData = buffer.array();

        return headerData;
    }
}
