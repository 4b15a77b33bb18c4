/*
 * Static lookup tables that turn BLE pairing error codes and progress values, indexed by ordinal,
 * into case numbers starting at 1. Each array is sized to its enum's value count, so any constant
 * without an entry reads 0. Each assignment has its own try, so a constant missing from the enum
 * at run time raises NoSuchFieldError for that slot alone and the rest are still filled.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.pairing.BleLibPairingRepository;

public abstract class PairingEnumSwitchMap {
    /**
     * Indexed by ErrorCode ordinal; 0 means no mapped case.
     */
    public static final int[] errorCodeSwitchMap;
    /**
     * Indexed by Progress ordinal; 0 means no mapped case.
     */
    public static final int[] progressSwitchMap;

    static {
        // CONNECT_CALL_ERROR maps to 1, ILLEGAL_BLE_ADDRESS to 2 and CANCEL to 3; any other error
        // code reads 0.
        errorCodeSwitchMap = new int[BleLibPairingRepository.ErrorCode.values().length];
        try {
            errorCodeSwitchMap[BleLibPairingRepository.ErrorCode.CONNECT_CALL_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorCodeSwitchMap[BleLibPairingRepository.ErrorCode.ILLEGAL_BLE_ADDRESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorCodeSwitchMap[BleLibPairingRepository.ErrorCode.CANCEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // Numbers follow the pairing steps from CONNECT_REQUEST as 1 to COMPLETE as 11; for
        // example the CONNECTED ordinal's slot holds 2 and CURRENT_TIME_END's holds 10.
        progressSwitchMap = new int[BleLibPairingRepository.Progress.values().length];
        try {
            progressSwitchMap[BleLibPairingRepository.Progress.CONNECT_REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            progressSwitchMap[BleLibPairingRepository.Progress.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            progressSwitchMap[BleLibPairingRepository.Progress.AUTHENTICATION_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            progressSwitchMap[BleLibPairingRepository.Progress.AUTHENTICATION_END.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            progressSwitchMap[BleLibPairingRepository.Progress.CLIENT_DEVICE_NAME_START.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            progressSwitchMap[BleLibPairingRepository.Progress.CLIENT_DEVICE_NAME_END.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            progressSwitchMap[BleLibPairingRepository.Progress.SERVER_DEVICE_NAME_START.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            progressSwitchMap[BleLibPairingRepository.Progress.SERVER_DEVICE_NAME_END.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            progressSwitchMap[BleLibPairingRepository.Progress.CURRENT_TIME_START.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            progressSwitchMap[BleLibPairingRepository.Progress.CURRENT_TIME_END.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            progressSwitchMap[BleLibPairingRepository.Progress.COMPLETE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
    }
}
