/*
 * Holds the two fields that open every packet, total length and packet type, as readHeader() fills
 * them.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.WiFi;

public class NkLPTPIPHeader {
    private int length = 0;
    private int packetType = 0;

    public int getLength() {
        return length;
    }

    public int getPacketType() {
        return packetType;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setPacketType(int packetType) {
        this.packetType = packetType;
    }
}
