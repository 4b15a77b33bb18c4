/*
 * Builds two lookup tables, fixed once during class initialization, that turn each ErrorCode and
 * Progress constant of the BTC cooperation mode use case into a small stable case number. A switch
 * can then branch on those numbers instead of raw ordinals. Each table is indexed by a constant's
 * ordinal, with error codes numbered 1 through 18 and progress steps 1 through 8 in the order
 * listed. Slots never written keep Java's default of 0, which matches no case label.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBtcCooperationModeSettingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBtcCooperationModeSettingUseCase.ErrorCode;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBtcCooperationModeSettingUseCase.Progress;

/**
 * CameraBtcCooperationModeSettingUseCase의 ErrorCode / Progress 열거형 switch용 순서 매핑.
 */
public abstract class BtcModeSwitchMap {
    /**
     * Sized from ErrorCode.values().length at initialization, so every ordinal of the loaded enum
     * is a valid index. Entries are read as errorCodeSwitchMap[code.ordinal()], and a code with no
     * assignment below yields 0.
     */
    public static final int[] errorCodeSwitchMap = new int[CameraBtcCooperationModeSettingUseCase.ErrorCode.values().length];
    /**
     * Blank final that is assigned exactly once inside the static block, after the error table is
     * filled, and sized from Progress.values().length by the same rule.
     */
    public static final int[] progressSwitchMap;

    static {
        // Each assignment sits in its own try, so a constant missing from the enum at run time
        // raises NoSuchFieldError. That error is swallowed and leaves only that slot at 0, while
        // the other constants are still mapped. For example, whatever ordinal NOT_FOUND_CAMERA
        // has, that slot holds 1, and a switch on the looked-up value reaches the case for 1.
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.NOT_FOUND_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_BLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.COULD_NOT_ENABLED_BLUETOOTH.ordinal()] = 3;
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
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.ACCESS_DENIED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.CANCEL.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.ACTIVE_CAMERA_NOT_FOUND.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.NO_BONDED.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.NOT_REGISTERED_IN_CAMERA.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.NOT_ENABLED_BLUETOOTH.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.UNSUPPORTED_ACTION.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.CAMERA_ERROR.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[CameraBtcCooperationModeSettingUseCase.ErrorCode.SYSTEM_ERROR.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        // Created here rather than at the declaration, so the final field is set in one place; the
        // error table is already complete at this point.
        progressSwitchMap = new int[CameraBtcCooperationModeSettingUseCase.Progress.values().length];
        try {
            // Same per-constant pattern: CONNECT_START maps to 1, and the two
            // CAMERA_BTC_COOPERATION_MODE_CAHANGE constants close the list at 7 and 8.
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
