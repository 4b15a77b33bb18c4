/*
 * Maps enum constants to small case numbers for switch statements that need a stable numbering
 * independent of declaration order. Each array is indexed by a constant's ordinal and holds 1 to n
 * for the constants listed, in the order written. Any constant not assigned here keeps the array
 * default of 0. The three tables are filled once in the static block when the class is first used
 * and are never written afterwards.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.FwUpdateAccessoryCategory;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiUseCase;
import com.belvelia.solreza.cmru.ptpclient.actions.lss.models.FwFileSendErrorStatus;

/**
 * Declared abstract and holding only static tables, so it carries no instance state.
 */
public abstract class EnumSwitchMaps2 {

    /**
     * For example, CAMERA_BODY reads 1 and WT7 reads 6, whatever their ordinals happen to be.
     */
    public static final int[] fwUpdateAccessoryCategorySwitchMap;
    public static final int[] fwFileSendErrorStatusSwitchMap;
    public static final int[] errorCodeSwitchMap;

    static {
        // Sizing from values() gives every current constant a slot, so indexing by ordinal cannot
        // go out of bounds.
        fwUpdateAccessoryCategorySwitchMap = new int[FwUpdateAccessoryCategory.values().length];
        // Each assignment sits in its own try so a constant that no longer exists at run time
        // throws NoSuchFieldError for that entry alone; the entry is skipped and the remaining
        // ones are still filled.
        try {
            fwUpdateAccessoryCategorySwitchMap[FwUpdateAccessoryCategory.CAMERA_BODY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            fwUpdateAccessoryCategorySwitchMap[FwUpdateAccessoryCategory.LENS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            fwUpdateAccessoryCategorySwitchMap[FwUpdateAccessoryCategory.MOUNT_ADAPTER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            fwUpdateAccessoryCategorySwitchMap[FwUpdateAccessoryCategory.SPEED_LIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            fwUpdateAccessoryCategorySwitchMap[FwUpdateAccessoryCategory.WIRELESS_REMOTE_CONTROL.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            fwUpdateAccessoryCategorySwitchMap[FwUpdateAccessoryCategory.WT7.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}

        // Fourteen error statuses run from POWER_OFF as 1 to UNKNOWN as 14.
        fwFileSendErrorStatusSwitchMap = new int[FwFileSendErrorStatus.values().length];
        try {
            fwFileSendErrorStatusSwitchMap[FwFileSendErrorStatus.POWER_OFF.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            fwFileSendErrorStatusSwitchMap[FwFileSendErrorStatus.NO_CARD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            fwFileSendErrorStatusSwitchMap[FwFileSendErrorStatus.NO_FREE_SPACE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            fwFileSendErrorStatusSwitchMap[FwFileSendErrorStatus.CARD_PROTECTED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            fwFileSendErrorStatusSwitchMap[FwFileSendErrorStatus.MMC_CARD.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            fwFileSendErrorStatusSwitchMap[FwFileSendErrorStatus.BATTERY_SHORTAGE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            fwFileSendErrorStatusSwitchMap[FwFileSendErrorStatus.USING_BATTERY_PACK.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            fwFileSendErrorStatusSwitchMap[FwFileSendErrorStatus.UPDATE_PROHIBITED.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            fwFileSendErrorStatusSwitchMap[FwFileSendErrorStatus.EXCLUDED_FILE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            fwFileSendErrorStatusSwitchMap[FwFileSendErrorStatus.OLD_FILE.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            fwFileSendErrorStatusSwitchMap[FwFileSendErrorStatus.FILE_EXIST.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            fwFileSendErrorStatusSwitchMap[FwFileSendErrorStatus.CARD_IO_ERROR.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            fwFileSendErrorStatusSwitchMap[FwFileSendErrorStatus.USER_CANCELLED.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            fwFileSendErrorStatusSwitchMap[FwFileSendErrorStatus.UNKNOWN.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {}

        // Sized from the nested ErrorCode enum of the Wi-Fi connect use case; its four listed
        // codes get 1 to 4.
        errorCodeSwitchMap = new int[CameraConnectByWiFiUseCase.ErrorCode.values().length];
        try {
            errorCodeSwitchMap[CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_WIFI.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            errorCodeSwitchMap[CameraConnectByWiFiUseCase.ErrorCode.CANCEL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            errorCodeSwitchMap[CameraConnectByWiFiUseCase.ErrorCode.CAMERA_WIFI_UNSUPPORTED_SECURITY_SETTING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            errorCodeSwitchMap[CameraConnectByWiFiUseCase.ErrorCode.SYSTEM_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
    }

}
