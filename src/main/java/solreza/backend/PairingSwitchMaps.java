/*
 * Builds two lookup tables that turn a pairing progress step or a bonded-check result into a fixed
 * small case number, indexed by the enum constant's ordinal. Both arrays are filled once in the
 * static initializer. A lookup is table[value.ordinal()], so the number returned depends on which
 * constants are listed here, not on their declaration order in the enum.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraBondedCheckUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraPairingUseCase;

public abstract class PairingSwitchMaps {
    /**
     * Sized to the current number of Progress constants, so every ordinal is a valid index;
     * constants not listed below keep the value 0.
     */
    public static final int[] progressSwitchMap = new int[CameraPairingUseCase.Progress.values().length];
    /**
     * Has no initializer and is assigned in the static block after the progress table is filled.
     */
    public static final int[] resultCodeSwitchMap;

    static {
        try {
            // Each assignment has its own guard, so a constant missing at run time raises
            // NoSuchFieldError only for its own entry: that slot stays 0 and the remaining entries
            // are still filled.
            progressSwitchMap[CameraPairingUseCase.Progress.PAIRING_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraPairingUseCase.Progress.BLE_DEEP_SLEEP_WAIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraPairingUseCase.Progress.BLE_CONNECT_REQUEST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraPairingUseCase.Progress.BLE_CONNECTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraPairingUseCase.Progress.BLE_LSS_AUTHENTICATION_START.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraPairingUseCase.Progress.BLE_LSS_AUTHENTICATION_END.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraPairingUseCase.Progress.BLE_CLIENT_DEVICE_NAME_START.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraPairingUseCase.Progress.BLE_CLIENT_DEVICE_NAME_END.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraPairingUseCase.Progress.BLE_SERVER_DEVICE_NAME_START.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraPairingUseCase.Progress.BLE_SERVER_DEVICE_NAME_END.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraPairingUseCase.Progress.BLE_CURRENT_TIME_START.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraPairingUseCase.Progress.BLE_CURRENT_TIME_END.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraPairingUseCase.Progress.BLE_COMPLETE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        // The numbers follow the listed order, from 1 for PAIRING_START to 24 for
        // BLE2ND_CHARACTERISTICS_ACCESS_END; e.g. BTC_SEARCH_START maps to 14, and the BLE2ND
        // steps take 17 through 24.
        try {
            progressSwitchMap[CameraPairingUseCase.Progress.BTC_SEARCH_START.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraPairingUseCase.Progress.BTC_BOND_START.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraPairingUseCase.Progress.BTC_COMPLETE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraPairingUseCase.Progress.BLE2ND_FIND_CAMERA_BLE_START.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraPairingUseCase.Progress.BLE2ND_FIND_CAMERA_BLE_END.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraPairingUseCase.Progress.BLE2ND_GATT_CONNECT_REQUEST.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraPairingUseCase.Progress.BLE2ND_GATT_CONNECTED.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraPairingUseCase.Progress.BLE2ND_LSS_AUTHENTICATION_REQUEST.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraPairingUseCase.Progress.BLE2ND_LSS_AUTHENTICATION_COMPLETE.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraPairingUseCase.Progress.BLE2ND_CHARACTERISTICS_ACCESS_START.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraPairingUseCase.Progress.BLE2ND_CHARACTERISTICS_ACCESS_END.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        // BONDED maps to 1, NO_BONDED to 2, and any other ResultCode to 0.
        resultCodeSwitchMap = new int[CameraBondedCheckUseCase.ResultCode.values().length];
        try {
            resultCodeSwitchMap[CameraBondedCheckUseCase.ResultCode.BONDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            resultCodeSwitchMap[CameraBondedCheckUseCase.ResultCode.NO_BONDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
