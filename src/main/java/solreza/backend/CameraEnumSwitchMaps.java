/*
 * Holds lookup tables that turn enum constants into small case numbers, one int array per enum.
 * Each array is sized to that enum's values().length and indexed by ordinal(). Constants that get
 * no entry keep the default 0, so a switch over the looked-up number falls to its default branch
 * for them. All tables are filled once, in the static initializer, when the class is first used.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferImageUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.smartdevice.StorageSizeCheckUseCase;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;
import com.belvelia.solreza.cmru.backend.data.entities.camera.events.PtpAutoTransferInstructionLssEventType;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraConnectionState;

public abstract class CameraEnumSwitchMaps {
    /**
     * Example: PAIRING maps to 1, CHANGING_MODE to 2 and WIFI_DIRECT to 3; any other
     * CameraConnectionMode reads 0.
     */
    public static final int[] cameraConnectionModeSwitchMap = new int[CameraConnectionMode.values().length];
    public static final int[] cameraAutoTransferImageUseCaseResultCodeSwitchMap;
    public static final int[] cameraImageAutoTransferImageSizeSwitchMap;
    public static final int[] storageSizeCheckUseCaseResultCodeSwitchMap;
    public static final int[] cameraConnectionStateSwitchMap;
    public static final int[] ptpAutoTransferInstructionLssEventTypeSwitchMap;

    static {
        // Each assignment sits in its own try, so a constant missing from the enum at run time
        // raises NoSuchFieldError for that entry only; the other entries are still filled and the
        // class still loads.
        try {
            cameraConnectionModeSwitchMap[CameraConnectionMode.PAIRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cameraConnectionModeSwitchMap[CameraConnectionMode.CHANGING_MODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cameraConnectionModeSwitchMap[CameraConnectionMode.WIFI_DIRECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The later arrays are final with no initializer at their declaration, so each is created
        // here, right before its entries are written.
        cameraAutoTransferImageUseCaseResultCodeSwitchMap = new int[CameraAutoTransferImageUseCase.ResultCode.values().length];
        try {
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.IMPOSSIBLE_TO_CONTINUE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.TRANSFER_CANCELED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cameraAutoTransferImageUseCaseResultCodeSwitchMap[CameraAutoTransferImageUseCase.ResultCode.STORE_NOT_AVAILABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        cameraImageAutoTransferImageSizeSwitchMap = new int[CameraImageAutoTransferImageSize.values().length];
        try {
            cameraImageAutoTransferImageSizeSwitchMap[CameraImageAutoTransferImageSize.IMAGE_8MP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cameraImageAutoTransferImageSizeSwitchMap[CameraImageAutoTransferImageSize.IMAGE_2MP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        storageSizeCheckUseCaseResultCodeSwitchMap = new int[StorageSizeCheckUseCase.ResultCode.values().length];
        try {
            storageSizeCheckUseCaseResultCodeSwitchMap[StorageSizeCheckUseCase.ResultCode.NOT_ENOUGH_STORAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            storageSizeCheckUseCaseResultCodeSwitchMap[StorageSizeCheckUseCase.ResultCode.NOT_EXISTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // CONNECTED, NOT_CONNECTED and OUTSIDE_RANGE take 1, 2 and 3; any other state reads 0.
        cameraConnectionStateSwitchMap = new int[CameraConnectionState.values().length];
        try {
            cameraConnectionStateSwitchMap[CameraConnectionState.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cameraConnectionStateSwitchMap[CameraConnectionState.NOT_CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cameraConnectionStateSwitchMap[CameraConnectionState.OUTSIDE_RANGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Only START is given a number; every other event type reads 0.
        ptpAutoTransferInstructionLssEventTypeSwitchMap = new int[PtpAutoTransferInstructionLssEventType.values().length];
        try {
            ptpAutoTransferInstructionLssEventTypeSwitchMap[PtpAutoTransferInstructionLssEventType.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
