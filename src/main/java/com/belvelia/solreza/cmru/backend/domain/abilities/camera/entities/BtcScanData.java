/*
 * Immutable holder pairing a scanned device's name with its address; the constructor takes the
 * name first and the address second, the reverse of the field declaration order.
 */
package com.belvelia.solreza.cmru.backend.domain.abilities.camera.entities;

public class BtcScanData {
    public final String address;
    public final String deviceName;
    public BtcScanData(String deviceName, String address) {
        this.deviceName = deviceName;
        this.address = address;
    }

    public String getAddress() {
        return this.address;
    }

    public String getDeviceName() {
        return this.deviceName;
    }
}
