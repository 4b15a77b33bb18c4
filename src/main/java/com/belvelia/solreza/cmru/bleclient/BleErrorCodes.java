/*
 * Error outcomes of the BLE client, each carrying a fixed integer code that getValue returns.
 */
package com.belvelia.solreza.cmru.bleclient;

public enum BleErrorCodes {
    OK(12288),
    ERROR(12289),
    TIMEOUT(12290),
    DEEP_SLEEP(12291),
    CANCEL(12292),
    CONNECT_TIMEOUT(12293),
    INNER_GATT_STATUS_RETRY(61441),
    INNER_GATT_STATUS_ERROR(61442);

    private final int code;

    private BleErrorCodes(int code) {
        this.code = code;
    }

    public int getValue() {
        return this.code;
    }
}
