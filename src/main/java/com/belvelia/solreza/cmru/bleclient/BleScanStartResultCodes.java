/*
 * Maps scan start results to constants. valueOf(int) returns the constant whose value matches, so
 * both -1 and an unknown number such as 5 give UNDEFINED rather than null.
 */
package com.belvelia.solreza.cmru.bleclient;

public enum BleScanStartResultCodes {

    UNDEFINED(-1),
    OK(0),
    FAILED_GET_ADAPTER(1),
    FAILED_SCANNING_TOO_FREQUENTLY(2);

    public static BleScanStartResultCodes valueOf( int value ) {
        BleScanStartResultCodes[] values = values();
        for (BleScanStartResultCodes param : values) {
            if (param.getValue() == value) {
                return param;
            }
        }
        return UNDEFINED;
    }

    private final int value;

    private BleScanStartResultCodes(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
