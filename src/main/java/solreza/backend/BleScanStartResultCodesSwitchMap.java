/*
 * Gives three BLE scan start result codes the case numbers 1 to 3 in an array indexed by ordinal.
 * Other constants read 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.bleclient.BleScanStartResultCodes;

public abstract class BleScanStartResultCodesSwitchMap {
    /**
     * If a listed constant is missing at run time, NoSuchFieldError is caught and ignored, so that
     * slot stays 0.
     */
    public static final int[] bleScanStartResultCodesSwitchMap = new int[BleScanStartResultCodes.values().length];

    static {
        try {
            bleScanStartResultCodesSwitchMap[BleScanStartResultCodes.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            bleScanStartResultCodesSwitchMap[BleScanStartResultCodes.FAILED_GET_ADAPTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            bleScanStartResultCodesSwitchMap[BleScanStartResultCodes.FAILED_SCANNING_TOO_FREQUENTLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
