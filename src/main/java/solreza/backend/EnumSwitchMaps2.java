package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.FwUpdateAccessoryCategory;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiUseCase;
import com.belvelia.solreza.cmru.ptpclient.actions.lss.models.FwFileSendErrorStatus;

/**
 * Each array maps an enum ordinal to a small case number starting at 1, so switches over these
 * enums stay tied to the listed constants even if the enum order changes.
 */
public abstract class EnumSwitchMaps2 {

    /**
     * Index with the constant's ordinal(); 0 means a constant not listed here.
     */
    public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$domain$entities$camera$FwUpdateAccessoryCategory;
    public static final int[] $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$lss$models$FwFileSendErrorStatus;
    public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$connection$CameraConnectByWiFiUseCase$ErrorCode;

    static {
        // Arrays are sized from values() at load time, so every ordinal of the enum in use is a
        // valid index.
        $SwitchMap$com$nikon$solreza$cmru$backend$domain$entities$camera$FwUpdateAccessoryCategory = new int[FwUpdateAccessoryCategory.values().length];
        // Each entry is wrapped on its own so a constant missing from the enum at run time leaves
        // only that slot at 0, and the rest still load.
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$entities$camera$FwUpdateAccessoryCategory[FwUpdateAccessoryCategory.CAMERA_BODY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$entities$camera$FwUpdateAccessoryCategory[FwUpdateAccessoryCategory.LENS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$entities$camera$FwUpdateAccessoryCategory[FwUpdateAccessoryCategory.MOUNT_ADAPTER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$entities$camera$FwUpdateAccessoryCategory[FwUpdateAccessoryCategory.SPEED_LIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$entities$camera$FwUpdateAccessoryCategory[FwUpdateAccessoryCategory.WIRELESS_REMOTE_CONTROL.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$entities$camera$FwUpdateAccessoryCategory[FwUpdateAccessoryCategory.WT7.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}

        // For example, USER_CANCELLED maps to 13 and UNKNOWN maps to 14, whatever their ordinals
        // are.
        $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$lss$models$FwFileSendErrorStatus = new int[FwFileSendErrorStatus.values().length];
        try {
            $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$lss$models$FwFileSendErrorStatus[FwFileSendErrorStatus.POWER_OFF.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$lss$models$FwFileSendErrorStatus[FwFileSendErrorStatus.NO_CARD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$lss$models$FwFileSendErrorStatus[FwFileSendErrorStatus.NO_FREE_SPACE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$lss$models$FwFileSendErrorStatus[FwFileSendErrorStatus.CARD_PROTECTED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$lss$models$FwFileSendErrorStatus[FwFileSendErrorStatus.MMC_CARD.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$lss$models$FwFileSendErrorStatus[FwFileSendErrorStatus.BATTERY_SHORTAGE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$lss$models$FwFileSendErrorStatus[FwFileSendErrorStatus.USING_BATTERY_PACK.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$lss$models$FwFileSendErrorStatus[FwFileSendErrorStatus.UPDATE_PROHIBITED.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$lss$models$FwFileSendErrorStatus[FwFileSendErrorStatus.EXCLUDED_FILE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$lss$models$FwFileSendErrorStatus[FwFileSendErrorStatus.OLD_FILE.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$lss$models$FwFileSendErrorStatus[FwFileSendErrorStatus.FILE_EXIST.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$lss$models$FwFileSendErrorStatus[FwFileSendErrorStatus.CARD_IO_ERROR.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$lss$models$FwFileSendErrorStatus[FwFileSendErrorStatus.USER_CANCELLED.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$lss$models$FwFileSendErrorStatus[FwFileSendErrorStatus.UNKNOWN.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {}

        // The four error codes map to 1 to 4 in the order listed; any other code stays 0.
        $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$connection$CameraConnectByWiFiUseCase$ErrorCode = new int[CameraConnectByWiFiUseCase.ErrorCode.values().length];
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$connection$CameraConnectByWiFiUseCase$ErrorCode[CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_WIFI.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$connection$CameraConnectByWiFiUseCase$ErrorCode[CameraConnectByWiFiUseCase.ErrorCode.CANCEL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$connection$CameraConnectByWiFiUseCase$ErrorCode[CameraConnectByWiFiUseCase.ErrorCode.CAMERA_WIFI_UNSUPPORTED_SECURITY_SETTING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$connection$CameraConnectByWiFiUseCase$ErrorCode[CameraConnectByWiFiUseCase.ErrorCode.SYSTEM_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
    }

}
