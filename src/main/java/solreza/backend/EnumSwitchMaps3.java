/*
 * Holds four int tables indexed by enum ordinal, each mapping a constant to a small case number
 * starting at 1, so a switch can branch on a plain int. A slot that is never set stays 0, which
 * matches no case. Each table is sized by its enum's values().length, so any ordinal indexes in
 * range.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.impl.CommandFeatureForControllerRepositoryImpl$GetCommandFeatureForControllerSelectAction;
import com.belvelia.solreza.cmru.ptpclient.events.devices.RecordingInterruptedEvent;
import com.belvelia.solreza.cmru.ptpclient.events.lss.AutoTransferInstructionLssEvent;

/**
 * Switch-case maps for enum ordinals.
 */
public abstract class EnumSwitchMaps3 {
    public static final int[] connectionTypeSwitchMap = new int[CameraControllerRepository.ConnectionType.values().length];
    public static final int[] errorCodeSwitchMap;
    public static final int[] typeSwitchMap;
    public static final int[] getCommandFeatureForControllerSelectActionSwitchMap;

    static {
        // Each assignment is wrapped on its own, so if the enum lacks a constant at runtime, only
        // that slot stays 0 and class initialization still completes. Here BTC maps to 1 and WIFI
        // to 2.
        try {
            connectionTypeSwitchMap[CameraControllerRepository.ConnectionType.BTC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            connectionTypeSwitchMap[CameraControllerRepository.ConnectionType.WIFI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // CARD_LOW_SPEED maps to 1 and OTHER to 2, and every other error code reads 0.
        errorCodeSwitchMap = new int[RecordingInterruptedEvent.ErrorCode.values().length];
        try {
            errorCodeSwitchMap[RecordingInterruptedEvent.ErrorCode.CARD_LOW_SPEED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeSwitchMap[RecordingInterruptedEvent.ErrorCode.OTHER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Only START is set, so every other Type reads 0 and takes the no-match path.
        typeSwitchMap = new int[AutoTransferInstructionLssEvent.Type.values().length];
        try {
            typeSwitchMap[AutoTransferInstructionLssEvent.Type.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // COMMAND_FEATURE_GET_LSS_IMAGE, COMMAND_FEATURE_GET_PARTIAL_IMAGE and NO_SELECT map to 1,
        // 2 and 3 in that order.
        getCommandFeatureForControllerSelectActionSwitchMap = new int[CommandFeatureForControllerRepositoryImpl$GetCommandFeatureForControllerSelectAction.values().length];
        try {
            getCommandFeatureForControllerSelectActionSwitchMap[CommandFeatureForControllerRepositoryImpl$GetCommandFeatureForControllerSelectAction.COMMAND_FEATURE_GET_LSS_IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            getCommandFeatureForControllerSelectActionSwitchMap[CommandFeatureForControllerRepositoryImpl$GetCommandFeatureForControllerSelectAction.COMMAND_FEATURE_GET_PARTIAL_IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            getCommandFeatureForControllerSelectActionSwitchMap[CommandFeatureForControllerRepositoryImpl$GetCommandFeatureForControllerSelectAction.NO_SELECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
