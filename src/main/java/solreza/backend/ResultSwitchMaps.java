package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.management.CameraBatteryNotifyRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.SmartDeviceNicknameSaveUseCase;

/**
 * Same scheme as the error-code tables: one slot per enum constant, 1-based case numbers, and 0
 * for any constant not listed.
 */
public abstract class ResultSwitchMaps {
    /**
     * Only ALERT1 is mapped, so every other Alert constant reads as 0.
     */
    public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$data$repositories$camera$management$CameraBatteryNotifyRepository$Alert = new int[CameraBatteryNotifyRepository.Alert.values().length];
    public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$management$SmartDeviceNicknameSaveUseCase$ResultCode;

    static {
        // If ALERT1 is missing, NoSuchFieldError is swallowed here so that the nickname table
        // below still loads.
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$data$repositories$camera$management$CameraBatteryNotifyRepository$Alert[CameraBatteryNotifyRepository.Alert.ALERT1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$management$SmartDeviceNicknameSaveUseCase$ResultCode = new int[SmartDeviceNicknameSaveUseCase.ResultCode.values().length];
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$management$SmartDeviceNicknameSaveUseCase$ResultCode[SmartDeviceNicknameSaveUseCase.ResultCode.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$management$SmartDeviceNicknameSaveUseCase$ResultCode[SmartDeviceNicknameSaveUseCase.ResultCode.INVALID_NICKNAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$management$SmartDeviceNicknameSaveUseCase$ResultCode[SmartDeviceNicknameSaveUseCase.ResultCode.SYSTEM_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
