/*
 * Maps the four device-description string kinds (maker, model, version, serial) to index numbers 0
 * to 3 and back. getNumber and getStringCode round-trip for every constant.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct;

/**
 * This is constants class used for "notification".<br>
 */
public enum NkLStringCode {
    /**
     * Device maker.
     */
    NKL_STRING_DEVICE_MAKER(0),

    /**
     * Device model.
     */
    NKL_STRING_DEVICE_MODEL(1),

    /**
     * Device version.
     */
    NKL_STRING_DEVICE_VERSION(2),

    /**
     * Device serial
     */
    NKL_STRING_DEVICE_SERIAL(3);

    /**
     * Equals the index that getStringCode maps back to this constant.
     */
    private int number;

    NkLStringCode(int index) {
        this.number = index;
    }

    /**
     * Any index outside 0 to 3 falls back to the maker, e.g. getStringCode(7) returns
     * NKL_STRING_DEVICE_MAKER, so a caller can't tell an unknown index from 0.
     */
    public static NkLStringCode getStringCode(int index) {
        NkLStringCode stringCode = NKL_STRING_DEVICE_MAKER;

        switch (index) {
            case 0:
                stringCode = NKL_STRING_DEVICE_MAKER;
                break;
            case 1:
                stringCode = NKL_STRING_DEVICE_MODEL;
                break;
            case 2:
                stringCode = NKL_STRING_DEVICE_VERSION;
                break;
            case 3:
                stringCode = NKL_STRING_DEVICE_SERIAL;
                break;
            default:
                break;
        }

        return stringCode;
    }

    public final int getNumber() {
        return this.number;
    }
}
