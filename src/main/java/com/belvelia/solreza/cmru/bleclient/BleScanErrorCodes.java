/*
 * Maps scan failure integers to named constants. valueOf(int) scans values() linearly and returns
 * UNDEFINED for any unlisted number, so 7 gives UNDEFINED and callers never receive null.
 */
package com.belvelia.solreza.cmru.bleclient;

public enum BleScanErrorCodes {

    UNDEFINED(0),
    SCAN_FAILED_ALREADY_STARTED(1),
    SCAN_FAILED_APPLICATION_REGISTRATION_FAILED(2),
    SCAN_FAILED_INTERNAL_ERROR(3),
    SCAN_FAILED_FEATURE_UNSUPPORTED(4);

    public static BleScanErrorCodes valueOf( int value ) {
      BleScanErrorCodes[] values = values();
      for (BleScanErrorCodes param : values) {
          if (param.getValue() == value) {
              return param;
          }
      }
      return UNDEFINED;
    }

    private final int value;

    private BleScanErrorCodes(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
