/*
 * Maps each ErrorCode and Progress constant of CameraBtcCooperationModeSettingUseCase to a fixed
 * small number, indexed by the constant's ordinal, so a switch can branch on those numbers instead
 * of on the enum itself. Both arrays are filled once in the static initializer and are only read
 * after that. Each array is sized by values().length, so every constant of the loaded enum has a
 * slot; a slot that no line here sets stays 0, which no case number uses. Each assignment sits in
 * its own try that ignores NoSuchFieldError, so if a listed constant is absent at run time its
 * slot stays 0 and the other entries still load.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBtcCooperationModeSettingUseCase;

/**
 * CameraBtcCooperationModeSettingUseCase の ErrorCode / Progress を switch 文用の番号に対応付ける表
 */
public abstract class BtcCooperationModeSwitchMap {
    /**
     * Read as errorCodeSwitchMap[code.ordinal()]; the values run 1 to 18 in the order listed below
     * (NOT_FOUND_CAMERA gives 1, SYSTEM_ERROR gives 18), not in ordinal order, so a switch must
     * use these numbers as its cases.
     */
    public static final int[] errorCodeSwitchMap = new int[CameraBtcCooperationModeSettingUseCase.ErrorCode.values().length];
    /**
     * Left without an initializer because it is assigned in the static block after the error
     * entries; being final, it must be assigned exactly once there.
     */
    public static final int[] progressSwitchMap;

    static {
        // Each block is separate so that a missing constant skips only its own entry; merging them
        // into one try would leave every later entry at 0 after the first failure.
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.NOT_FOUND_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.COULD_NOT_ENABLED_BLUETOOTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_BLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_BTC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.SESSION_NOT_OPEN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.INVALID_TRANSACTION_ID.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.TIMEOUT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.UNSUPPORTED_ACTION.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.CAMERA_ERROR.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.ACCESS_DENIED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.CANCEL.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.ACTIVE_CAMERA_NOT_FOUND.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.NO_BONDED.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.NOT_REGISTERED_IN_CAMERA.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.NOT_ENABLED_BLUETOOTH.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.SYSTEM_ERROR.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        // Sized from Progress rather than ErrorCode; the eight entries map CONNECT_START to 1
        // through CAMERA_BTC_COOPERATION_MODE_CAHANGE_END to 8, and the constant names must match
        // the enum exactly as spelled.
        progressSwitchMap = new int[CameraBtcCooperationModeSettingUseCase.Progress.values().length];
        try {
            progressSwitchMap[CameraBtcCooperationModeSettingUseCase.Progress.CONNECT_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraBtcCooperationModeSettingUseCase.Progress.BLE_CONNECT_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraBtcCooperationModeSettingUseCase.Progress.BLE_CONNECT_END.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraBtcCooperationModeSettingUseCase.Progress.BTC_CONNECT_START.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraBtcCooperationModeSettingUseCase.Progress.BTC_CONNECT_END.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraBtcCooperationModeSettingUseCase.Progress.CONNECT_END.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraBtcCooperationModeSettingUseCase.Progress.CAMERA_BTC_COOPERATION_MODE_CAHANGE_START.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            progressSwitchMap[CameraBtcCooperationModeSettingUseCase.Progress.CAMERA_BTC_COOPERATION_MODE_CAHANGE_END.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
