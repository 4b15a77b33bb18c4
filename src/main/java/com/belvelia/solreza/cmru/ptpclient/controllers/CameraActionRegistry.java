/*
 * Builds and maintains a table that maps each Actions key to a Callable, and each call of that
 * Callable constructs a new Action bound to this controller. Both constructors first put four
 * connection entries and then run updateActions. updateActions walks a fixed list of register
 * methods. Each one puts or removes its key, or a pair of keys, based on the action class's
 * isSupportAction check and, for some keys, a capability flag that CameraModelDb looks up by model
 * name. updateModelName stores a non-null name and runs that pass again, so the table is rebuilt
 * once the camera is known.
 */
package com.belvelia.solreza.cmru.ptpclient.controllers;

import com.belvelia.solreza.cmru.ptpclient.actions.Action;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.DeleteObjectAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetCommandFeatureAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetFolderHandlesAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetImagesHandlesAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetLargeThumbnailAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetLssImageAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetObjectAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetObjectInfoAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetObjectsMetaDataAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetPartialImageAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetSortedObjectHandlesAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetStorageInfoAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetThumbnailAction;
import com.belvelia.solreza.cmru.ptpclient.actions.connections.ConnectBluetoothAction;
import com.belvelia.solreza.cmru.ptpclient.actions.connections.ConnectWifiAction;
import com.belvelia.solreza.cmru.ptpclient.actions.connections.DisconnectAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.ChangeApplicationModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.CompletePairingAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.DisableLocationAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.FactoryResetWmaSettingAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetAFAreaModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetActiveDLightingAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetActivePicCtrlItemAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetAfModeAtLiveViewAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetApplicationModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetBatteryLevelAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetBurstNumberAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetCompressionSettingAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetDeviceInfoAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetExposureCompensationAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetFaceDetectionAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetFlickerReductionSettingAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetFnumberAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetFocalLengthAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetHdrModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetIndicateAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetIsoAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetIsoAutoControlAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetIsoAutoHighLimitAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetIsoAutoShutterTimeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetLensApatureMaxAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetLensApatureMinAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetLensFocalMaxAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetLensFocalMinAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetLensIdAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetLensSortAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetLensTypeMLAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetLiveViewSelectorAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetLowLightAFAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieAFAreaModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieActiveDLightingAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieActivePicCtrlItemAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieExposureCompensationAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieFileTypeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieFlickerReductionSettingAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieFnumberAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieH265ToneModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieIsoAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieIsoAutoControlAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieNRaw12bitToneModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieProResRawHq12bitToneModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieProResToneModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieRecProhibitionConditionAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieShutterModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieShutterSpeedAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieVibrationReductionAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieWhiteBalanceAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetNewAFAreaModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetNewFocusModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetNewIsoAutoHighLimitAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetNewIsoAutoShutterTimeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetNewMovieFocusModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetNewNoiseReductionHiIsoAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetNoiseReductionAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetNoiseReductionHiIsoAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetPicCtrlDataAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetPowerStatusAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetProgramModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetPtpipPairingCodeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetRemainingCaptureAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetRetractableLensWarningAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetShutterSpeedAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetSpecificSizeObjectAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetStillCaptureModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetSubSlotSaveModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetToneModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetTransferListAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetVendorCodesAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetVibrationReductionAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetWarningStatusAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetWbAutoTypeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetWbColorTempAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetWhiteBalanceAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetWmaInfoAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetWmaSettingAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.MigrateConnectionPathAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.NotifyFileAcquisitionEndAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.NotifyFileAcquisitionStartAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetAFAreaModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetActiveDLightingAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetActivePicCtrlItemAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetAfModeAtLiveViewAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetApplicationModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetBurstNumberAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetExposureCompensationAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetFaceDetectionAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetFlickerReductionSettingAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetFnumberAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetIsoAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetIsoAutoControlAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetIsoAutoHighLimitAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetIsoAutoShutterTimeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetLiveViewSelectorAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetLowLightAFAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetMovieAFAreaModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetMovieActiveDLightingAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetMovieActivePicCtrlItemAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetMovieExposureCompensationAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetMovieFileTypeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetMovieFlickerReductionSettingAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetMovieFnumberAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetMovieH265ToneModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetMovieIsoAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetMovieIsoAutoControlAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetMovieNRaw12bitToneModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetMovieProResRawHq12bitToneModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetMovieProResToneModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetMovieShutterModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetMovieShutterSpeedAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetMovieVibrationReductionAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetMovieWhiteBalanceAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetNewAFAreaModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetNewFocusModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetNewIsoAutoHighLimitAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetNewIsoAutoShutterTimeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetNewMovieFocusModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetNewNoiseReductionHiIsoAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetNoiseReductionAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetNoiseReductionHiIsoAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetPicCtrlDataAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetProgramModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetShutterSpeedAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetStillCaptureModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetToneModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetTransferListLockAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetVibrationReductionAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetWbAutoTypeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetWbColorTempAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetWhiteBalanceAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetWmaSettingAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.UpdateDateTimeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.UpdateLocationAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.UpdateLssCurrentDateTimeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.AfDriveAction;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.CaptureAction;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.ChangeAfAreaAction;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.ChangeCameraModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.DeviceReadyAction;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.EndMovieRecAction;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.GetFocusModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.StartBulbAction;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.StartLiveViewAction;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.StartLiveViewImageAction;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.StartMovieRecAction;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.StopBulbAction;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.StopLiveViewAction;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.StopLiveViewImageAction;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.ZZoomDriveAction;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.ZoomAction;
import com.belvelia.solreza.cmru.ptpclient.actions.lss.ChangeBtcCooperationModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.lss.EndAutoTransferAction;
import com.belvelia.solreza.cmru.ptpclient.actions.lss.GetAutoTransferListAction;
import com.belvelia.solreza.cmru.ptpclient.actions.lss.GetLssConnectionConfigurationAction;
import com.belvelia.solreza.cmru.ptpclient.actions.lss.NCSendFwFileAction;
import com.belvelia.solreza.cmru.ptpclient.actions.lss.NCSendFwFileInfoAction;
import com.belvelia.solreza.cmru.ptpclient.actions.lss.SetFwFileSendModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.lss.StartAutoTransferAction;
import com.belvelia.solreza.cmru.ptpclient.actions.sessions.CloseSessionAction;
import com.belvelia.solreza.cmru.ptpclient.actions.sessions.OpenSessionAction;

import java.util.Map;
import java.util.concurrent.Callable;

import solreza.ptpclient.CameraModelDb;
import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.IpConnection;
import solreza.ptpclient.ValueNotifier;

/**
 * Beyond the inherited action map, the only state this controller keeps is a model name. Every
 * register and factory method is private, so within this class the map is written only from the
 * constructors and from updateModelName.
 */
class CameraActionRegistry extends CameraController {
    /**
     * Holds the model name used for CameraModelDb capability lookups, for the compression-setting
     * and start-live-view factories, and for the read buffer size of the Wi-Fi connect action. It
     * stays null until a name arrives through the one-argument constructor or updateModelName, and
     * once it is non-null updateModelName never sets it back to null.
     */
    private String modelName;

    /**
     * Creates a registry before the model is known. Registration still runs right away, so the
     * connection entries exist and every support check is evaluated once while modelName is null.
     */
    public CameraActionRegistry() {
        // The name is set before updateActions runs inside registerConnectionActions, because the
        // register methods read this field during that first pass.
        modelName = null;
        // This call ends with updateActions, so a new registry holds its full action table as soon
        // as the constructor returns.
        registerConnectionActions();
    }

    /**
     * Static factories like this one take the controller as a parameter and read no instance
     * field. Each call returns a new action, so every invocation of the map's Callable yields its
     * own object and never a shared one.
     */
    private static Action createGetBatteryLevelAction(CameraController controller) {
        return new GetBatteryLevelAction(controller);
    }

    /**
     * Reached only when registerGetNewNoiseReductionHiIso puts its key, and that method also needs
     * canGetNewNoiseReductionHiIso from the model database before it does.
     */
    private static Action createGetNewNoiseReductionHiIsoAction(CameraController controller) {
        return new GetNewNoiseReductionHiIsoAction(controller);
    }

    /**
     * This setter takes only the controller, so unlike most setters in this class no notifier is
     * created and collectSchedulers is not called.
     */
    private static Action createSetFwFileSendModeAction(CameraController controller) {
        return new SetFwFileSendModeAction(controller);
    }

    /**
     * GET_BURST_NUMBER and SET_BURST_NUMBER are decided by separate checks. A camera can therefore
     * expose this getter while the setter's key is removed, or the other way round.
     */
    private static Action createGetBurstNumberAction(CameraController controller) {
        return new GetBurstNumberAction(controller);
    }

    /**
     * Gated only by GetNoiseReductionAction.isSupportAction, with no model-database flag, unlike
     * the two hi-ISO noise reduction getters.
     */
    private static Action createGetNoiseReductionAction(CameraController controller) {
        return new GetNoiseReductionAction(controller);
    }

    /**
     * Setter factories of this shape create a new ClientEventNotifier for each action, so two
     * actions built from the same entry never share a notifier. This is an instance method because
     * it calls collectSchedulers on this controller.
     */
    private Action createSetIsoAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        // collectSchedulers runs on the new notifier before the action constructor receives it, so
        // the action is handed a notifier that has already been through that call.
        collectSchedulers(notifier);
        return new SetIsoAction(controller, notifier);
    }

    /**
     * This is an instance method because it passes the current modelName. The field is read when
     * the Callable is invoked, not when the entry is registered, so a name set later by
     * updateModelName reaches every action created after that.
     */
    private Action createGetCompressionSettingAction(CameraController controller) {
        return new GetCompressionSettingAction(controller, modelName);
    }

    /**
     * Gated by canGetNoiseReductionHiIso, while the "New" variant is gated by
     * canGetNewNoiseReductionHiIso. The two keys are independent, so both, one or neither may be
     * present.
     */
    private static Action createGetNoiseReductionHiIsoAction(CameraController controller) {
        return new GetNoiseReductionHiIsoAction(controller);
    }

    /**
     * Its register method checks only SetIsoAutoControlAction.isSupportAction. No model flag is
     * consulted, unlike SET_ISO, which also needs canSetIso.
     */
    private Action createSetIsoAutoControlAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetIsoAutoControlAction(controller, notifier);
    }

    /**
     * Built only after registerGetExposureCompensation has seen both the action's support check
     * and canGetExposureCompensation pass for the current model name.
     */
    private static Action createGetExposureCompensationAction(CameraController controller) {
        return new GetExposureCompensationAction(controller);
    }

    /**
     * GET_OBJECT depends only on GetObjectAction.isSupportAction and is registered in the same
     * pass as the other object and storage keys at the start of updateActions.
     */
    private static Action createGetObjectAction(CameraController controller) {
        return new GetObjectAction(controller);
    }

    /**
     * Reached only when SetIsoAutoHighLimitAction reports support and the model entry found
     * through controller.getModelName() allows canSetIsoAutoHighLimit.
     */
    private Action createSetIsoAutoHighLimitAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetIsoAutoHighLimitAction(controller, notifier);
    }

    /**
     * GET_FACE_DETECTION also needs canGetFaceDetection, which is looked up through
     * controller.getModelName() instead of the field directly.
     */
    private static Action createGetFaceDetectionAction(CameraController controller) {
        return new GetFaceDetectionAction(controller);
    }

    /**
     * GET_OBJECT_INFO is decided independently of GET_OBJECT and GET_OBJECT_META_DATA. Each of
     * those keys has its own support check.
     */
    private static Action createGetObjectInfoAction(CameraController controller) {
        return new GetObjectInfoAction(controller);
    }

    /**
     * Used by SET_ISO_AUTO_SHUTTER_TIME, whose register method also requires
     * canSetIsoAutoShutterTime. The "New" shutter-time setter has a separate key, factory and
     * flag.
     */
    private Action createSetIsoAutoShutterTimeAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetIsoAutoShutterTimeAction(controller, notifier);
    }

    private static Action createGetFlickerReductionSettingAction(CameraController controller) {
        return new GetFlickerReductionSettingAction(controller);
    }

    /**
     * The class is GetObjectsMetaDataAction, but the key it is registered under is
     * GET_OBJECT_META_DATA. Search by the key when tracing callers.
     */
    private static Action createGetObjectsMetaDataAction(CameraController controller) {
        return new GetObjectsMetaDataAction(controller);
    }

    /**
     * SET_LIVE_VIEW_SELECTOR is gated only by its own support check. It does not depend on
     * START_LIVE_VIEW being registered, because registerLiveView and this register method run
     * separately.
     */
    private Action createSetLiveViewSelectorAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetLiveViewSelectorAction(controller, notifier);
    }

    private static Action createGetFnumberAction(CameraController controller) {
        return new GetFnumberAction(controller);
    }

    /**
     * This is distinct from COMMAND_FEATURE_GET_PARTIAL_IMAGE, which maps to a
     * GetCommandFeatureAction. The two keys have different support checks and may be present
     * independently.
     */
    private static Action createGetPartialImageAction(CameraController controller) {
        return new GetPartialImageAction(controller);
    }

    /**
     * Needs both SetLowLightAFAction.isSupportAction and canSetLowLightAf before SET_LOW_LIGHT_AF
     * is put.
     */
    private Action createSetLowLightAFAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetLowLightAFAction(controller, notifier);
    }

    private static Action createGetFocalLengthAction(CameraController controller) {
        return new GetFocalLengthAction(controller);
    }

    private static Action createGetPicCtrlDataAction(CameraController controller) {
        return new GetPicCtrlDataAction(controller);
    }

    /**
     * The movie AF-area setter has no model-database gate, whereas the still AF-area setters
     * SET_AF_AREA_MODE and SET_NEW_AF_AREA_MODE each need a model flag.
     */
    private Action createSetMovieAFAreaModeAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetMovieAFAreaModeAction(controller, notifier);
    }

    /**
     * This class comes from the liveview package and backs GET_FOCUS_MODE. GET_NEW_FOCUS_MODE uses
     * a different class and check, so both keys can coexist.
     */
    private static Action createGetFocusModeAction(CameraController controller) {
        return new GetFocusModeAction(controller);
    }

    private static Action createGetPowerStatusAction(CameraController controller) {
        return new GetPowerStatusAction(controller);
    }

    /**
     * Registered under SET_MOVIE_ACTIVE_D_LIGHTING with only the action's own support check. The
     * still counterpart SET_ACTIVE_D_LIGHTING is decided separately.
     */
    private Action createSetMovieActiveDLightingAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetMovieActiveDLightingAction(controller, notifier);
    }

    private static Action createGetFolderHandlesAction(CameraController controller) {
        return new GetFolderHandlesAction(controller);
    }

    private static Action createGetProgramModeAction(CameraController controller) {
        return new GetProgramModeAction(controller);
    }

    /**
     * Each call yields a new notifier and action. The register method for this key is
     * registerSetMovieActivePicCtrlItem, which has no model flag.
     */
    private Action createSetMovieActivePicCtrlItemAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetMovieActivePicCtrlItemAction(controller, notifier);
    }

    private static Action createGetHdrModeAction(CameraController controller) {
        return new GetHdrModeAction(controller);
    }

    private static Action createGetWmaInfoAction(CameraController controller) {
        return new GetWmaInfoAction(controller);
    }

    /**
     * The key it serves, SET_MOVIE_EXPOSURE_COMPENSATION, also needs
     * canSetMovieExposureCompensation from the model database.
     */
    private Action createSetMovieExposureCompensationAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetMovieExposureCompensationAction(controller, notifier);
    }

    private static Action createGetImagesHandlesAction(CameraController controller) {
        return new GetImagesHandlesAction(controller);
    }

    private static Action createGetPtpipPairingCodeAction(CameraController controller) {
        return new GetPtpipPairingCodeAction(controller);
    }

    /**
     * SET_MOVIE_FILE_TYPE is gated only by SetMovieFileTypeAction.isSupportAction, with no model
     * flag.
     */
    private Action createSetMovieFileTypeAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetMovieFileTypeAction(controller, notifier);
    }

    private static Action createGetIndicateAction(CameraController controller) {
        return new GetIndicateAction(controller);
    }

    private static Action createGetRemainingCaptureAction(CameraController controller) {
        return new GetRemainingCaptureAction(controller);
    }

    /**
     * Follows the notifier pattern. Its key is put or removed by
     * registerSetMovieFlickerReductionSetting near the end of the file.
     */
    private Action createSetMovieFlickerReductionSettingAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetMovieFlickerReductionSettingAction(controller, notifier);
    }

    private static Action createGetIsoAction(CameraController controller) {
        return new GetIsoAction(controller);
    }

    private static Action createGetRetractableLensWarningAction(CameraController controller) {
        return new GetRetractableLensWarningAction(controller);
    }

    /**
     * This movie setter is static and takes no notifier, unlike most movie setters in this class.
     * Adding a notifier would mean turning it into an instance method so it can call
     * collectSchedulers.
     */
    private static Action createSetMovieFnumberAction(CameraController controller) {
        return new SetMovieFnumberAction(controller);
    }

    private static Action createGetIsoAutoControlAction(CameraController controller) {
        return new GetIsoAutoControlAction(controller);
    }

    private static Action createGetShutterSpeedAction(CameraController controller) {
        return new GetShutterSpeedAction(controller);
    }

    /**
     * The tone-mode setters and SetMovieShutterMode take a ValueNotifier instead of a
     * ClientEventNotifier. The steps are the same: a new notifier per action, passed through
     * collectSchedulers before the constructor.
     */
    private Action createSetMovieH265ToneModeAction(CameraController controller) {
        ValueNotifier valueNotifier = new ValueNotifier();
        collectSchedulers(valueNotifier);
        return new SetMovieH265ToneModeAction(controller, valueNotifier);
    }

    private static Action createGetIsoAutoHighLimitAction(CameraController controller) {
        return new GetIsoAutoHighLimitAction(controller);
    }

    private static Action createGetSortedObjectHandlesAction(CameraController controller) {
        return new GetSortedObjectHandlesAction(controller);
    }

    /**
     * SET_MOVIE_ISO requires canSetMovieIso in addition to the action's support check.
     * GET_MOVIE_ISO uses its own flag, canGetMovieIso.
     */
    private Action createSetMovieIsoAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetMovieIsoAction(controller, notifier);
    }

    private static Action createGetIsoAutoShutterTimeAction(CameraController controller) {
        return new GetIsoAutoShutterTimeAction(controller);
    }

    /**
     * This backs GET_SPECIFIC_SIZE_OBJECT. It is separate from COMMAND_FEATURE_GET_PARTIAL_IMAGE,
     * whose GetCommandFeatureAction is created with OPERATION_GET_SPECIFIC_SIZE_PARTIAL_OBJECT.
     */
    private static Action createGetSpecificSizeObjectAction(CameraController controller) {
        return new GetSpecificSizeObjectAction(controller);
    }

    /**
     * SET_MOVIE_ISO_AUTO_CONTROL has no model flag, so only
     * SetMovieIsoAutoControlAction.isSupportAction decides it.
     */
    private Action createSetMovieIsoAutoControlAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetMovieIsoAutoControlAction(controller, notifier);
    }

    private static Action createGetLargeThumbnailAction(CameraController controller) {
        return new GetLargeThumbnailAction(controller);
    }

    private static Action createGetStillCaptureModeAction(CameraController controller) {
        return new GetStillCaptureModeAction(controller);
    }

    /**
     * Uses a ValueNotifier, like the other tone-mode setters. A new one is created for every
     * action instance.
     */
    private Action createSetMovieNRaw12bitToneModeAction(CameraController controller) {
        ValueNotifier valueNotifier = new ValueNotifier();
        collectSchedulers(valueNotifier);
        return new SetMovieNRaw12bitToneModeAction(controller, valueNotifier);
    }

    private static Action createGetLensApatureMaxAction(CameraController controller) {
        return new GetLensApatureMaxAction(controller);
    }

    private static Action createGetStorageInfoAction(CameraController controller) {
        return new GetStorageInfoAction(controller);
    }

    /**
     * This follows the same ValueNotifier steps as the other movie tone-mode setters, and its key
     * is gated only by the action's support check.
     */
    private Action createSetMovieProResRawHq12bitToneModeAction(CameraController controller) {
        ValueNotifier valueNotifier = new ValueNotifier();
        collectSchedulers(valueNotifier);
        return new SetMovieProResRawHq12bitToneModeAction(controller, valueNotifier);
    }

    private static Action createGetLensApatureMinAction(CameraController controller) {
        return new GetLensApatureMinAction(controller);
    }

    private static Action createGetSubSlotSaveModeAction(CameraController controller) {
        return new GetSubSlotSaveModeAction(controller);
    }

    /**
     * Uses a ValueNotifier. SET_MOVIE_PRORES_TONE_MODE is decided independently of the getter key
     * GET_MOVIE_PRORES_TONE_MODE.
     */
    private Action createSetMovieProResToneModeAction(CameraController controller) {
        ValueNotifier valueNotifier = new ValueNotifier();
        collectSchedulers(valueNotifier);
        return new SetMovieProResToneModeAction(controller, valueNotifier);
    }

    private static Action createGetLensFocalMaxAction(CameraController controller) {
        return new GetLensFocalMaxAction(controller);
    }

    private static Action createGetThumbnailAction(CameraController controller) {
        return new GetThumbnailAction(controller);
    }

    /**
     * The movie shutter-mode setter uses a ValueNotifier, while the movie shutter-speed setter
     * below takes no notifier at all. The two setters get their callbacks differently even though
     * they sit next to each other in updateActions.
     */
    private Action createSetMovieShutterModeAction(CameraController controller) {
        ValueNotifier valueNotifier = new ValueNotifier();
        collectSchedulers(valueNotifier);
        return new SetMovieShutterModeAction(controller, valueNotifier);
    }

    private static Action createGetLensFocalMinAction(CameraController controller) {
        return new GetLensFocalMinAction(controller);
    }

    private static Action createGetToneModeAction(CameraController controller) {
        return new GetToneModeAction(controller);
    }

    /**
     * Static with no notifier, like SetMovieFnumber and the still shutter-speed and f-number
     * setters.
     */
    private static Action createSetMovieShutterSpeedAction(CameraController controller) {
        return new SetMovieShutterSpeedAction(controller);
    }

    private static Action createGetLensIdAction(CameraController controller) {
        return new GetLensIdAction(controller);
    }

    private static Action createGetTransferListAction(CameraController controller) {
        return new GetTransferListAction(controller);
    }

    /**
     * SET_MOVIE_VIBRATION_REDUCTION depends only on its own support check. It is registered right
     * after the still vibration-reduction keys.
     */
    private Action createSetMovieVibrationReductionAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetMovieVibrationReductionAction(controller, notifier);
    }

    private static Action createGetLensSortAction(CameraController controller) {
        return new GetLensSortAction(controller);
    }

    private static Action createGetVendorCodesAction(CameraController controller) {
        return new GetVendorCodesAction(controller);
    }

    /**
     * Reached only when canSetMovieWhiteBalance holds for the current model as well as the
     * action's support check.
     */
    private Action createSetMovieWhiteBalanceAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetMovieWhiteBalanceAction(controller, notifier);
    }

    private static Action createGetLensTypeMLAction(CameraController controller) {
        return new GetLensTypeMLAction(controller);
    }

    private static Action createGetVibrationReductionAction(CameraController controller) {
        return new GetVibrationReductionAction(controller);
    }

    /**
     * SET_NEW_AF_AREA_MODE needs canSetNewAfAreaMode from the model database. The older
     * SET_AF_AREA_MODE needs canSetAfAreaMode.
     */
    private Action createSetNewAFAreaModeAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetNewAFAreaModeAction(controller, notifier);
    }

    private static Action createGetLiveViewSelectorAction(CameraController controller) {
        return new GetLiveViewSelectorAction(controller);
    }

    private static Action createGetWarningStatusAction(CameraController controller) {
        return new GetWarningStatusAction(controller);
    }

    /**
     * SET_NEW_FOCUS_MODE carries no model flag, and SET_MOVIE_NEW_FOCUS_MODE is handled by a
     * different class.
     */
    private Action createSetNewFocusModeAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetNewFocusModeAction(controller, notifier);
    }

    /**
     * CONNECT_BLUETOOTH is put once in registerConnectionActions, and no register method in
     * updateActions puts or removes it again.
     */
    private static Action createConnectBluetoothAction(CameraController controller) {
        return new ConnectBluetoothAction(controller);
    }

    private static Action createGetLowLightAFAction(CameraController controller) {
        return new GetLowLightAFAction(controller);
    }

    private static Action createGetWbAutoTypeAction(CameraController controller) {
        return new GetWbAutoTypeAction(controller);
    }

    /**
     * Created only while both SetNewIsoAutoHighLimitAction.isSupportAction and
     * canSetNewIsoAutoHighLimit pass for the stored model name.
     */
    private Action createSetNewIsoAutoHighLimitAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetNewIsoAutoHighLimitAction(controller, notifier);
    }

    /**
     * Puts the four connection-level entries and then runs the full feature pass. None of the
     * register methods called from updateActions touches these four keys, so this class never
     * removes them.
     */
    private void registerConnectionActions() {
        // getActionMap is inherited. This class writes into the map it returns and keeps no map of
        // its own.
        Map<Actions, Callable<Action>> map = getActionMap();
        // Each lambda passes this as the controller, and nothing is constructed until the Callable
        // is invoked.
        map.put(Actions.CONNECT_BLUETOOTH, () -> createConnectBluetoothAction(this));
        // CONNECT_WIFI goes through an instance factory, so the read buffer size depends on the
        // model name stored when the action is created, not when this entry is put.
        map.put(Actions.CONNECT_WIFI, () -> createConnectWifiAction(this));
        map.put(Actions.DISCONNECT, () -> createDisconnectAction(this));
        // GET_DEVICE_INFO is registered here without a support check, unlike the feature keys, so
        // it is available before any model name is known.
        map.put(Actions.GET_DEVICE_INFO, () -> createGetDeviceInfoAction(this));
        // Runs last, so the feature entries are computed after the connection entries exist.
        // During construction this is the first full pass.
        updateActions();
    }

    /**
     * GET_LSS_CONNECTION_CONFIGURATION is gated only by
     * GetLssConnectionConfigurationAction.isSupportAction.
     */
    private static Action createGetLssConnectionConfigurationAction(CameraController controller) {
        return new GetLssConnectionConfigurationAction(controller);
    }

    private static Action createGetWbColorTempAction(CameraController controller) {
        return new GetWbColorTempAction(controller);
    }

    /**
     * SET_NEW_ISO_AUTO_SHUTTER_TIME also needs canSetNewIsoAutoShutterTime. A camera can have this
     * key without SET_ISO_AUTO_SHUTTER_TIME, or the other way round.
     */
    private Action createSetNewIsoAutoShutterTimeAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetNewIsoAutoShutterTimeAction(controller, notifier);
    }

    /**
     * Backs DISCONNECT, one of the four entries put at construction and left alone by
     * updateActions.
     */
    private static Action createDisconnectAction(CameraController controller) {
        return new DisconnectAction(controller);
    }

    private static Action createGetLssImageAction(CameraController controller) {
        return new GetLssImageAction(controller);
    }

    private static Action createGetWhiteBalanceAction(CameraController controller) {
        return new GetWhiteBalanceAction(controller);
    }

    /**
     * The class is SetNewMovieFocusModeAction, but it is registered under
     * SET_MOVIE_NEW_FOCUS_MODE, where the words come in a different order. Search by the key when
     * tracing callers.
     */
    private Action createSetNewMovieFocusModeAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetNewMovieFocusModeAction(controller, notifier);
    }

    /**
     * This is used only for GET_DEVICE_INFO in registerConnectionActions. No method in
     * updateActions calls it.
     */
    private static Action createGetDeviceInfoAction(CameraController controller) {
        return new GetDeviceInfoAction(controller);
    }

    private static Action createGetMovieAFAreaModeAction(CameraController controller) {
        return new GetMovieAFAreaModeAction(controller);
    }

    private static Action createGetWmaSettingAction(CameraController controller) {
        return new GetWmaSettingAction(controller);
    }

    /**
     * Used by SET_NEW_NOISE_REDUCTION_HI_ISO, which additionally needs
     * canSetNewNoiseReductionHiIso.
     */
    private Action createSetNewNoiseReductionHiIsoAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetNewNoiseReductionHiIsoAction(controller, notifier);
    }

    /**
     * AF_DRIVE depends only on AfDriveAction.isSupportAction. It is independent of the live view
     * keys and of CHANGE_AF_AREA.
     */
    private static Action createAfDriveAction(CameraController controller) {
        return new AfDriveAction(controller);
    }

    private static Action createGetMovieActiveDLightingAction(CameraController controller) {
        return new GetMovieActiveDLightingAction(controller);
    }

    /**
     * An instance method because it passes the current modelName to StartLiveViewAction.
     * STOP_LIVE_VIEW uses a static factory that needs no name.
     */
    private Action createStartLiveViewAction(CameraController controller) {
        return new StartLiveViewAction(controller, modelName);
    }

    /**
     * SET_NOISE_REDUCTION has no model flag, unlike the hi-ISO noise reduction setters.
     */
    private Action createSetNoiseReductionAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetNoiseReductionAction(controller, notifier);
    }

    /**
     * START_BULB is put by registerBulb in every case except the one where the auto-transfer list
     * is supported and a bulb check fails.
     */
    private static Action createStartBulbAction(CameraController controller) {
        return new StartBulbAction(controller);
    }

    private static Action createGetMovieActivePicCtrlItemAction(CameraController controller) {
        return new GetMovieActivePicCtrlItemAction(controller);
    }

    /**
     * Registered together with START_LIVE_VIEW by registerLiveView, so this key is never present
     * without its start counterpart from the same pass.
     */
    private static Action createStopLiveViewAction(CameraController controller) {
        return new StopLiveViewAction(controller);
    }

    /**
     * Used when SetNoiseReductionHiIsoAction reports support and canSetNoiseReductionHiIso holds.
     */
    private Action createSetNoiseReductionHiIsoAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetNoiseReductionHiIsoAction(controller, notifier);
    }

    private static Action createStopBulbAction(CameraController controller) {
        return new StopBulbAction(controller);
    }

    private static Action createGetMovieExposureCompensationAction(CameraController controller) {
        return new GetMovieExposureCompensationAction(controller);
    }

    /**
     * Put only when live view is supported and the controller's connection is an IpConnection at
     * the time updateActions runs.
     */
    private static Action createStartLiveViewImageAction(CameraController controller) {
        return new StartLiveViewImageAction(controller);
    }

    /**
     * A static setter with no notifier. SET_PIC_CTRL_DATA is decided only by
     * SetPicCtrlDataAction.isSupportAction.
     */
    private static Action createSetPicCtrlDataAction(CameraController controller) {
        return new SetPicCtrlDataAction(controller);
    }

    /**
     * CAPTURE is registered independently of the live view and movie recording keys.
     */
    private static Action createCaptureAction(CameraController controller) {
        return new CaptureAction(controller);
    }

    private static Action createGetMovieFileTypeAction(CameraController controller) {
        return new GetMovieFileTypeAction(controller);
    }

    private static Action createStopLiveViewImageAction(CameraController controller) {
        return new StopLiveViewImageAction(controller);
    }

    /**
     * SET_PROGRAM_MODE has no model flag. GET_PROGRAM_MODE is decided by its own check.
     */
    private Action createSetProgramModeAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetProgramModeAction(controller, notifier);
    }

    private static Action createChangeAfAreaAction(CameraController controller) {
        return new ChangeAfAreaAction(controller);
    }

    private static Action createGetMovieFlickerReductionSettingAction(CameraController controller) {
        return new GetMovieFlickerReductionSettingAction(controller);
    }

    /**
     * MIGRATE_CONNECTION_PATH is a feature key handled by updateActions, unlike the connection
     * keys put at construction.
     */
    private static Action createMigrateConnectionPathAction(CameraController controller) {
        return new MigrateConnectionPathAction(controller);
    }

    /**
     * The still shutter-speed setter is static and takes no notifier. SET_SHUTTER_SPEED is gated
     * only by its support check.
     */
    private static Action createSetShutterSpeedAction(CameraController controller) {
        return new SetShutterSpeedAction(controller);
    }

    /**
     * CHANGE_APPLICATION_MODE and SET_APPLICATION_MODE are separate keys with separate classes and
     * checks, and the latter's factory adds a notifier.
     */
    private static Action createChangeApplicationModeAction(CameraController controller) {
        return new ChangeApplicationModeAction(controller);
    }

    private static Action createGetMovieFnumberAction(CameraController controller) {
        return new GetMovieFnumberAction(controller);
    }

    /**
     * START_MOVIE_REC and END_MOVIE_REC are put or removed together by registerMovieRec.
     */
    private static Action createStartMovieRecAction(CameraController controller) {
        return new StartMovieRecAction(controller);
    }

    /**
     * SET_STILL_CAPTURE_MODE has no model flag. Each action built here gets its own notifier.
     */
    private Action createSetStillCaptureModeAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetStillCaptureModeAction(controller, notifier);
    }

    /**
     * CHANGE_BTC_COOPERATION_MODE depends only on ChangeBtcCooperationModeAction.isSupportAction.
     */
    private static Action createChangeBtcCooperationModeAction(CameraController controller) {
        return new ChangeBtcCooperationModeAction(controller);
    }

    private static Action createGetMovieH265ToneModeAction(CameraController controller) {
        return new GetMovieH265ToneModeAction(controller);
    }

    private static Action createEndMovieRecAction(CameraController controller) {
        return new EndMovieRecAction(controller);
    }

    /**
     * The still tone-mode setter uses a ValueNotifier, matching the movie tone-mode setters rather
     * than the other still setters.
     */
    private Action createSetToneModeAction(CameraController controller) {
        ValueNotifier valueNotifier = new ValueNotifier();
        collectSchedulers(valueNotifier);
        return new SetToneModeAction(controller, valueNotifier);
    }

    private static Action createChangeCameraModeAction(CameraController controller) {
        return new ChangeCameraModeAction(controller);
    }

    private static Action createGetMovieIsoAction(CameraController controller) {
        return new GetMovieIsoAction(controller);
    }

    /**
     * NC_SEND_FW_FILE and NC_SEND_FW_FILE_INFO are decided by separate checks, so either can be
     * present without the other.
     */
    private static Action createNcSendFwFileAction(CameraController controller) {
        return new NCSendFwFileAction(controller);
    }

    /**
     * A static setter with no notifier, behind SET_TRANSFER_LIST_LOCK.
     */
    private static Action createSetTransferListLockAction(CameraController controller) {
        return new SetTransferListLockAction(controller);
    }

    /**
     * CLOSE_SESSION is decided right after OPEN_SESSION, but each key has its own check.
     */
    private static Action createCloseSessionAction(CameraController controller) {
        return new CloseSessionAction(controller);
    }

    private static Action createGetMovieIsoAutoControlAction(CameraController controller) {
        return new GetMovieIsoAutoControlAction(controller);
    }

    private static Action createNcSendFwFileInfoAction(CameraController controller) {
        return new NCSendFwFileInfoAction(controller);
    }

    /**
     * SET_VIBRATION_REDUCTION has no model flag. The movie counterpart is registered separately.
     */
    private Action createSetVibrationReductionAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetVibrationReductionAction(controller, notifier);
    }

    /**
     * Builds a GetCommandFeatureAction fixed to OPERATION_GET_PARTIAL_SPECIFIC_THUMB with 0 as the
     * last argument. It is registered under COMMAND_FEATURE_GET_LSS_IMAGE, not under a key named
     * after the operation.
     */
    private static Action createGetPartialSpecificThumbFeatureAction(CameraController controller) {
        return new GetCommandFeatureAction(controller,
                GetCommandFeatureAction.OperationCode.OPERATION_GET_PARTIAL_SPECIFIC_THUMB, 0);
    }

    private static Action createGetMovieNRaw12bitToneModeAction(CameraController controller) {
        return new GetMovieNRaw12bitToneModeAction(controller);
    }

    private static Action createNotifyFileAcquisitionEndAction(CameraController controller) {
        return new NotifyFileAcquisitionEndAction(controller);
    }

    /**
     * SET_WB_AUTO_TYPE is gated only by its support check, and each action gets a new notifier.
     */
    private Action createSetWbAutoTypeAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetWbAutoTypeAction(controller, notifier);
    }

    /**
     * Builds a GetCommandFeatureAction fixed to OPERATION_GET_SPECIFIC_SIZE_PARTIAL_OBJECT with 0
     * as the last argument. It is registered under COMMAND_FEATURE_GET_PARTIAL_IMAGE.
     */
    private static Action createGetSpecificSizePartialObjectFeatureAction(CameraController controller) {
        return new GetCommandFeatureAction(controller,
                GetCommandFeatureAction.OperationCode.OPERATION_GET_SPECIFIC_SIZE_PARTIAL_OBJECT, 0);
    }

    private static Action createGetMovieProResRawHq12bitToneModeAction(CameraController controller) {
        return new GetMovieProResRawHq12bitToneModeAction(controller);
    }

    private static Action createNotifyFileAcquisitionStartAction(CameraController controller) {
        return new NotifyFileAcquisitionStartAction(controller);
    }

    /**
     * SET_WB_COLOR_TEMP has no model flag, while SET_WHITE_BALANCE needs canSetWhiteBalance.
     */
    private Action createSetWbColorTempAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetWbColorTempAction(controller, notifier);
    }

    /**
     * COMPLETE_PAIRING is the last key decided in updateActions, right after
     * GET_PTPIP_PAIRING_CODE.
     */
    private static Action createCompletePairingAction(CameraController controller) {
        return new CompletePairingAction(controller);
    }

    private static Action createGetMovieProResToneModeAction(CameraController controller) {
        return new GetMovieProResToneModeAction(controller);
    }

    /**
     * OPEN_SESSION is the first key decided in each updateActions pass.
     */
    private static Action createOpenSessionAction(CameraController controller) {
        return new OpenSessionAction(controller);
    }

    /**
     * Reached only when SetWhiteBalanceAction.isSupportAction and canSetWhiteBalance both pass.
     */
    private Action createSetWhiteBalanceAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetWhiteBalanceAction(controller, notifier);
    }

    /**
     * DELETE_OBJECT depends only on DeleteObjectAction.isSupportAction.
     */
    private static Action createDeleteObjectAction(CameraController controller) {
        return new DeleteObjectAction(controller);
    }

    private static Action createGetMovieRecProhibitionConditionAction(CameraController controller) {
        return new GetMovieRecProhibitionConditionAction(controller);
    }

    /**
     * SET_AF_AREA_MODE requires canSetAfAreaMode from the model database in addition to the
     * support check.
     */
    private Action createSetAFAreaModeAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetAFAreaModeAction(controller, notifier);
    }

    /**
     * DEVICE_READY is decided between CHANGE_APPLICATION_MODE and CHANGE_CAMERA_MODE in
     * updateActions, each with its own check.
     */
    private static Action createDeviceReadyAction(CameraController controller) {
        return new DeviceReadyAction(controller);
    }

    private static Action createGetMovieShutterModeAction(CameraController controller) {
        return new GetMovieShutterModeAction(controller);
    }

    /**
     * SET_ACTIVE_D_LIGHTING has no model flag. Each action receives a new notifier.
     */
    private Action createSetActiveDLightingAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetActiveDLightingAction(controller, notifier);
    }

    private static Action createDisableLocationAction(CameraController controller) {
        return new DisableLocationAction(controller);
    }

    private static Action createGetMovieShutterSpeedAction(CameraController controller) {
        return new GetMovieShutterSpeedAction(controller);
    }

    /**
     * Used for SET_ACTIVE_PIC_CTRL_ITEM. The movie variant has its own key and factory.
     */
    private Action createSetActivePicCtrlItemAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetActivePicCtrlItemAction(controller, notifier);
    }

    private static Action createFactoryResetWmaSettingAction(CameraController controller) {
        return new FactoryResetWmaSettingAction(controller);
    }

    private static Action createGetMovieVibrationReductionAction(CameraController controller) {
        return new GetMovieVibrationReductionAction(controller);
    }

    /**
     * SET_AF_MODE_AT_LIVE_VIEW is gated only by its support check and does not require the live
     * view keys.
     */
    private Action createSetAfModeAtLiveViewAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetAfModeAtLiveViewAction(controller, notifier);
    }

    private static Action createGetAFAreaModeAction(CameraController controller) {
        return new GetAFAreaModeAction(controller);
    }

    private static Action createGetMovieWhiteBalanceAction(CameraController controller) {
        return new GetMovieWhiteBalanceAction(controller);
    }

    /**
     * Each SET_APPLICATION_MODE action gets a new notifier, unlike the static
     * CHANGE_APPLICATION_MODE factory.
     */
    private Action createSetApplicationModeAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetApplicationModeAction(controller, notifier);
    }

    private static Action createGetActiveDLightingAction(CameraController controller) {
        return new GetActiveDLightingAction(controller);
    }

    private static Action createGetNewAFAreaModeAction(CameraController controller) {
        return new GetNewAFAreaModeAction(controller);
    }

    /**
     * Used for SET_BURST_NUMBER, which is gated only by SetBurstNumberAction.isSupportAction.
     */
    private Action createSetBurstNumberAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetBurstNumberAction(controller, notifier);
    }

    private static Action createGetActivePicCtrlItemAction(CameraController controller) {
        return new GetActivePicCtrlItemAction(controller);
    }

    private static Action createGetNewFocusModeAction(CameraController controller) {
        return new GetNewFocusModeAction(controller);
    }

    /**
     * SET_EXPOSURE_COMPENSATION additionally needs canSetExposureCompensation for the stored model
     * name.
     */
    private Action createSetExposureCompensationAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetExposureCompensationAction(controller, notifier);
    }

    private static Action createGetAfModeAtLiveViewAction(CameraController controller) {
        return new GetAfModeAtLiveViewAction(controller);
    }

    private static Action createGetNewIsoAutoHighLimitAction(CameraController controller) {
        return new GetNewIsoAutoHighLimitAction(controller);
    }

    /**
     * SET_FACE_DETECTION needs canSetFaceDetection, which is looked up through
     * controller.getModelName().
     */
    private Action createSetFaceDetectionAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetFaceDetectionAction(controller, notifier);
    }

    private static Action createGetApplicationModeAction(CameraController controller) {
        return new GetApplicationModeAction(controller);
    }

    private static Action createGetNewIsoAutoShutterTimeAction(CameraController controller) {
        return new GetNewIsoAutoShutterTimeAction(controller);
    }

    /**
     * SET_FLICKER_REDUCTION_SETTING has no model flag, and the movie flicker setter is decided
     * separately.
     */
    private Action createSetFlickerReductionSettingAction(CameraController controller) {
        ClientEventNotifier notifier = new ClientEventNotifier();
        collectSchedulers(notifier);
        return new SetFlickerReductionSettingAction(controller, notifier);
    }

    private static Action createGetAutoTransferListAction(CameraController controller) {
        return new GetAutoTransferListAction(controller);
    }

    private static Action createGetNewMovieFocusModeAction(CameraController controller) {
        return new GetNewMovieFocusModeAction(controller);
    }

    /**
     * The still f-number setter is static and has no notifier, like the movie f-number setter.
     */
    private static Action createSetFnumberAction(CameraController controller) {
        return new SetFnumberAction(controller);
    }

    /**
     * Stores the name before registration so that the first updateActions pass already applies the
     * CameraModelDb checks. A null argument leaves the registry in the same state as the
     * no-argument constructor.
     */
    public CameraActionRegistry(String modelName) {
        this.modelName = modelName;
        registerConnectionActions();
    }

    /**
     * Every register method follows one rule: when the checks pass, put a factory under the key,
     * otherwise remove the key. Both branches run on every pass, so a key from an earlier pass
     * disappears once a check fails. Putting again only replaces the Callable, and removing an
     * absent key changes nothing.
     */
    private void registerGetFlickerReductionSetting(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetFlickerReductionSettingAction.isSupportAction(controller)) {
            // The lambda captures the controller parameter. It is the same object as this in every
            // call from updateActions.
            map.put(Actions.GET_FLICKER_REDUCTION_SETTING, () -> createGetFlickerReductionSettingAction(controller));
        } else {
            map.remove(Actions.GET_FLICKER_REDUCTION_SETTING);
        }
    }

    private void registerGetObjectMetaData(CameraController controller, Map<Actions, Callable<Action>> map) {
        // The support check is reached through Companion here, not called as a static method
        // directly, but the put/remove rule is the same.
        if (GetObjectsMetaDataAction.Companion.isSupportAction(controller)) {
            map.put(Actions.GET_OBJECT_META_DATA, () -> createGetObjectsMetaDataAction(controller));
        } else {
            map.remove(Actions.GET_OBJECT_META_DATA);
        }
    }

    /**
     * SET_MOVIE_ACTIVE_PIC_CTRL_ITEM depends only on this one check and is decided near the end of
     * the pass.
     */
    private void registerSetMovieActivePicCtrlItem(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetMovieActivePicCtrlItemAction.isSupportAction(controller)) {
            map.put(Actions.SET_MOVIE_ACTIVE_PIC_CTRL_ITEM, () -> createSetMovieActivePicCtrlItemAction(controller));
        } else {
            map.remove(Actions.SET_MOVIE_ACTIVE_PIC_CTRL_ITEM);
        }
    }

    private void registerGetFnumber(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetFnumberAction.isSupportAction(controller)) {
            map.put(Actions.GET_FNUMBER, () -> createGetFnumberAction(controller));
        } else {
            map.remove(Actions.GET_FNUMBER);
        }
    }

    /**
     * GET_PARTIAL_IMAGE is decided independently of COMMAND_FEATURE_GET_PARTIAL_IMAGE, so a camera
     * may offer one, both or neither.
     */
    private void registerGetPartialImage(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetPartialImageAction.Companion.isSupportAction(controller)) {
            map.put(Actions.GET_PARTIAL_IMAGE, () -> createGetPartialImageAction(controller));
        } else {
            map.remove(Actions.GET_PARTIAL_IMAGE);
        }
    }

    private void registerGetFocalLength(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetFocalLengthAction.isSupportAction(controller)) {
            map.put(Actions.GET_FOCAL_LENGTH, () -> createGetFocalLengthAction(controller));
        } else {
            map.remove(Actions.GET_FOCAL_LENGTH);
        }
    }

    private void registerGetPicCtrlData(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetPicCtrlDataAction.isSupportAction(controller)) {
            map.put(Actions.GET_PIC_CTRL_DATA, () -> createGetPicCtrlDataAction(controller));
        } else {
            map.remove(Actions.GET_PIC_CTRL_DATA);
        }
    }

    private void registerGetFocusMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetFocusModeAction.isSupportAction(controller)) {
            map.put(Actions.GET_FOCUS_MODE, () -> createGetFocusModeAction(controller));
        } else {
            map.remove(Actions.GET_FOCUS_MODE);
        }
    }

    private void registerGetPowerStatus(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetPowerStatusAction.isSupportAction(controller)) {
            map.put(Actions.GET_POWER_STATUS, () -> createGetPowerStatusAction(controller));
        } else {
            map.remove(Actions.GET_POWER_STATUS);
        }
    }

    /**
     * GET_FOLDER_HANDLES is one of the storage keys decided early in the pass, before any
     * camera-setting key.
     */
    private void registerGetFolderHandles(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetFolderHandlesAction.isSupportAction(controller)) {
            map.put(Actions.GET_FOLDER_HANDLES, () -> createGetFolderHandlesAction(controller));
        } else {
            map.remove(Actions.GET_FOLDER_HANDLES);
        }
    }

    private void registerGetProgramMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetProgramModeAction.isSupportAction(controller)) {
            map.put(Actions.GET_PROGRAM_MODE, () -> createGetProgramModeAction(controller));
        } else {
            map.remove(Actions.GET_PROGRAM_MODE);
        }
    }

    private void registerGetHdrMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetHdrModeAction.isSupportAction(controller)) {
            map.put(Actions.GET_HDR_MODE, () -> createGetHdrModeAction(controller));
        } else {
            map.remove(Actions.GET_HDR_MODE);
        }
    }

    private void registerGetWmaInfo(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetWmaInfoAction.isSupportAction(controller)) {
            map.put(Actions.GET_WMA_INFO, () -> createGetWmaInfoAction(controller));
        } else {
            map.remove(Actions.GET_WMA_INFO);
        }
    }

    /**
     * The class is GetImagesHandlesAction, but the key is GET_IMAGE_HANDLES.
     */
    private void registerGetImageHandles(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetImagesHandlesAction.isSupportAction(controller)) {
            map.put(Actions.GET_IMAGE_HANDLES, () -> createGetImagesHandlesAction(controller));
        } else {
            map.remove(Actions.GET_IMAGE_HANDLES);
        }
    }

    /**
     * GET_PTPIP_PAIRING_CODE and COMPLETE_PAIRING are decided by separate checks, one after the
     * other at the end of updateActions.
     */
    private void registerGetPtpipPairingCode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetPtpipPairingCodeAction.Companion.isSupportAction(controller)) {
            map.put(Actions.GET_PTPIP_PAIRING_CODE, () -> createGetPtpipPairingCodeAction(controller));
        } else {
            map.remove(Actions.GET_PTPIP_PAIRING_CODE);
        }
    }

    private void registerGetIndicate(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetIndicateAction.isSupportAction(controller)) {
            map.put(Actions.GET_INDICATE, () -> createGetIndicateAction(controller));
        } else {
            map.remove(Actions.GET_INDICATE);
        }
    }

    private void registerGetRemainingCapture(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetRemainingCaptureAction.isSupportAction(controller)) {
            map.put(Actions.GET_REMAINING_CAPTURE, () -> createGetRemainingCaptureAction(controller));
        } else {
            map.remove(Actions.GET_REMAINING_CAPTURE);
        }
    }

    /**
     * GET_ISO uses a two-part gate. With &&, CameraModelDb.getModelInfo runs only when
     * GetIsoAction.isSupportAction returns true. For example, support true and canGetIso false
     * removes GET_ISO, while support false removes it with no lookup.
     */
    private void registerGetIso(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetIsoAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canGetIso()) {
            map.put(Actions.GET_ISO, () -> createGetIsoAction(controller));
        } else {
            map.remove(Actions.GET_ISO);
        }
    }

    private void registerGetRetractableLensWarning(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetRetractableLensWarningAction.isSupportAction(controller)) {
            map.put(Actions.GET_RETRACTABLE_LENS_WARNING, () -> createGetRetractableLensWarningAction(controller));
        } else {
            map.remove(Actions.GET_RETRACTABLE_LENS_WARNING);
        }
    }

    private void registerGetIsoAutoControl(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetIsoAutoControlAction.isSupportAction(controller)) {
            map.put(Actions.GET_ISO_AUTO_CONTROL, () -> createGetIsoAutoControlAction(controller));
        } else {
            map.remove(Actions.GET_ISO_AUTO_CONTROL);
        }
    }

    private void registerGetShutterSpeed(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetShutterSpeedAction.isSupportAction(controller)) {
            map.put(Actions.GET_SHUTTER_SPEED, () -> createGetShutterSpeedAction(controller));
        } else {
            map.remove(Actions.GET_SHUTTER_SPEED);
        }
    }

    /**
     * GET_ISO_AUTO_HIGH_LIMIT is gated by the action check and canGetIsoAutoHighLimit.
     */
    private void registerGetIsoAutoHighLimit(CameraController controller, Map<Actions, Callable<Action>> map) {
        // The lookup goes through controller.getModelName() instead of the field. updateActions
        // passes this and getModelName returns modelName, so both name the same model here.
        if (GetIsoAutoHighLimitAction.isSupportAction(controller) && CameraModelDb.getModelInfo(controller.getModelName()).canGetIsoAutoHighLimit()) {
            map.put(Actions.GET_ISO_AUTO_HIGH_LIMIT, () -> createGetIsoAutoHighLimitAction(controller));
        } else {
            map.remove(Actions.GET_ISO_AUTO_HIGH_LIMIT);
        }
    }

    private void registerGetSortedObjectHandles(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetSortedObjectHandlesAction.isSupportAction(controller)) {
            map.put(Actions.GET_SORTED_OBJECT_HANDLES, () -> createGetSortedObjectHandlesAction(controller));
        } else {
            map.remove(Actions.GET_SORTED_OBJECT_HANDLES);
        }
    }

    /**
     * GET_ISO_AUTO_SHUTTER_TIME needs canGetIsoAutoShutterTime, read from the field, so the result
     * follows the latest non-null name given to updateModelName.
     */
    private void registerGetIsoAutoShutterTime(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetIsoAutoShutterTimeAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canGetIsoAutoShutterTime()) {
            map.put(Actions.GET_ISO_AUTO_SHUTTER_TIME, () -> createGetIsoAutoShutterTimeAction(controller));
        } else {
            map.remove(Actions.GET_ISO_AUTO_SHUTTER_TIME);
        }
    }

    private void registerGetSpecificSizeObject(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetSpecificSizeObjectAction.isSupportAction(controller)) {
            map.put(Actions.GET_SPECIFIC_SIZE_OBJECT, () -> createGetSpecificSizeObjectAction(controller));
        } else {
            map.remove(Actions.GET_SPECIFIC_SIZE_OBJECT);
        }
    }

    private void registerGetLargeThumb(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetLargeThumbnailAction.isSupportAction(controller)) {
            map.put(Actions.GET_LARGE_THUMB, () -> createGetLargeThumbnailAction(controller));
        } else {
            map.remove(Actions.GET_LARGE_THUMB);
        }
    }

    private void registerGetStillCaptureMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetStillCaptureModeAction.isSupportAction(controller)) {
            map.put(Actions.GET_STILL_CAPTURE_MODE, () -> createGetStillCaptureModeAction(controller));
        } else {
            map.remove(Actions.GET_STILL_CAPTURE_MODE);
        }
    }

    /**
     * GET_LENS_APATURE_MAX and GET_LENS_APATURE_MIN are spelled as they stand in Actions, and each
     * has its own check.
     */
    private void registerGetLensApatureMax(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetLensApatureMaxAction.isSupportAction(controller)) {
            map.put(Actions.GET_LENS_APATURE_MAX, () -> createGetLensApatureMaxAction(controller));
        } else {
            map.remove(Actions.GET_LENS_APATURE_MAX);
        }
    }

    private void registerGetStorageInfo(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetStorageInfoAction.isSupportAction(controller)) {
            map.put(Actions.GET_STORAGE_INFO, () -> createGetStorageInfoAction(controller));
        } else {
            map.remove(Actions.GET_STORAGE_INFO);
        }
    }

    /**
     * SET_MOVIE_VIBRATION_REDUCTION depends only on this check, and no model flag is consulted.
     */
    private void registerSetMovieVibrationReduction(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetMovieVibrationReductionAction.isSupportAction(controller)) {
            map.put(Actions.SET_MOVIE_VIBRATION_REDUCTION, () -> createSetMovieVibrationReductionAction(controller));
        } else {
            map.remove(Actions.SET_MOVIE_VIBRATION_REDUCTION);
        }
    }

    private void registerGetLensApatureMin(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetLensApatureMinAction.isSupportAction(controller)) {
            map.put(Actions.GET_LENS_APATURE_MIN, () -> createGetLensApatureMinAction(controller));
        } else {
            map.remove(Actions.GET_LENS_APATURE_MIN);
        }
    }

    private void registerGetSubSlotSaveMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetSubSlotSaveModeAction.isSupportAction(controller)) {
            map.put(Actions.GET_SUB_SLOT_SAVE_MODE, () -> createGetSubSlotSaveModeAction(controller));
        } else {
            map.remove(Actions.GET_SUB_SLOT_SAVE_MODE);
        }
    }

    /**
     * SET_MOVIE_WHITE_BALANCE needs both the action check and canSetMovieWhiteBalance. The getter
     * GET_MOVIE_WHITE_BALANCE has its own flag, canGetMovieWhiteBalance.
     */
    private void registerSetMovieWhiteBalance(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetMovieWhiteBalanceAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canSetMovieWhiteBalance()) {
            map.put(Actions.SET_MOVIE_WHITE_BALANCE, () -> createSetMovieWhiteBalanceAction(controller));
        } else {
            map.remove(Actions.SET_MOVIE_WHITE_BALANCE);
        }
    }

    private void registerGetLensFocalMax(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetLensFocalMaxAction.isSupportAction(controller)) {
            map.put(Actions.GET_LENS_FOCAL_MAX, () -> createGetLensFocalMaxAction(controller));
        } else {
            map.remove(Actions.GET_LENS_FOCAL_MAX);
        }
    }

    private void registerGetThumb(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetThumbnailAction.isSupportAction(controller)) {
            map.put(Actions.GET_THUMB, () -> createGetThumbnailAction(controller));
        } else {
            map.remove(Actions.GET_THUMB);
        }
    }

    private void registerGetLensFocalMin(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetLensFocalMinAction.isSupportAction(controller)) {
            map.put(Actions.GET_LENS_FOCAL_MIN, () -> createGetLensFocalMinAction(controller));
        } else {
            map.remove(Actions.GET_LENS_FOCAL_MIN);
        }
    }

    private void registerGetToneMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetToneModeAction.isSupportAction(controller)) {
            map.put(Actions.GET_TONE_MODE, () -> createGetToneModeAction(controller));
        } else {
            map.remove(Actions.GET_TONE_MODE);
        }
    }

    private void registerGetLensId(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetLensIdAction.isSupportAction(controller)) {
            map.put(Actions.GET_LENS_ID, () -> createGetLensIdAction(controller));
        } else {
            map.remove(Actions.GET_LENS_ID);
        }
    }

    private void registerGetTransferList(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetTransferListAction.isSupportAction(controller)) {
            map.put(Actions.GET_TRANSFER_LIST, () -> createGetTransferListAction(controller));
        } else {
            map.remove(Actions.GET_TRANSFER_LIST);
        }
    }

    /**
     * SET_NEW_ISO_AUTO_HIGH_LIMIT is decided from the field-based model lookup, while
     * SET_ISO_AUTO_HIGH_LIMIT uses controller.getModelName(). Both resolve to the same name.
     */
    private void registerSetNewIsoAutoHighLimit(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetNewIsoAutoHighLimitAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canSetNewIsoAutoHighLimit()) {
            map.put(Actions.SET_NEW_ISO_AUTO_HIGH_LIMIT, () -> createSetNewIsoAutoHighLimitAction(controller));
        } else {
            map.remove(Actions.SET_NEW_ISO_AUTO_HIGH_LIMIT);
        }
    }

    private void registerGetLensSort(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetLensSortAction.isSupportAction(controller)) {
            map.put(Actions.GET_LENS_SORT, () -> createGetLensSortAction(controller));
        } else {
            map.remove(Actions.GET_LENS_SORT);
        }
    }

    private void registerGetVendorCodes(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetVendorCodesAction.isSupportAction(controller)) {
            map.put(Actions.GET_VENDOR_CODES, () -> createGetVendorCodesAction(controller));
        } else {
            map.remove(Actions.GET_VENDOR_CODES);
        }
    }

    /**
     * SET_NEW_ISO_AUTO_SHUTTER_TIME requires canSetNewIsoAutoShutterTime. It is decided
     * independently of SET_ISO_AUTO_SHUTTER_TIME.
     */
    private void registerSetNewIsoAutoShutterTime(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetNewIsoAutoShutterTimeAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canSetNewIsoAutoShutterTime()) {
            map.put(Actions.SET_NEW_ISO_AUTO_SHUTTER_TIME, () -> createSetNewIsoAutoShutterTimeAction(controller));
        } else {
            map.remove(Actions.SET_NEW_ISO_AUTO_SHUTTER_TIME);
        }
    }

    private void registerGetLensTypeML(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetLensTypeMLAction.isSupportAction(controller)) {
            map.put(Actions.GET_LENS_TYPE_ML, () -> createGetLensTypeMLAction(controller));
        } else {
            map.remove(Actions.GET_LENS_TYPE_ML);
        }
    }

    private void registerGetVibrationReduction(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetVibrationReductionAction.isSupportAction(controller)) {
            map.put(Actions.GET_VIBRATION_REDUCTION, () -> createGetVibrationReductionAction(controller));
        } else {
            map.remove(Actions.GET_VIBRATION_REDUCTION);
        }
    }

    /**
     * The method name says MovieNew and the class says NewMovie. The key it writes is
     * SET_MOVIE_NEW_FOCUS_MODE.
     */
    private void registerSetMovieNewFocusMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetNewMovieFocusModeAction.isSupportAction(controller)) {
            map.put(Actions.SET_MOVIE_NEW_FOCUS_MODE, () -> createSetNewMovieFocusModeAction(controller));
        } else {
            map.remove(Actions.SET_MOVIE_NEW_FOCUS_MODE);
        }
    }

    private void registerGetLiveViewSelector(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetLiveViewSelectorAction.isSupportAction(controller)) {
            map.put(Actions.GET_LIVE_VIEW_SELECTOR, () -> createGetLiveViewSelectorAction(controller));
        } else {
            map.remove(Actions.GET_LIVE_VIEW_SELECTOR);
        }
    }

    private void registerGetWarningStatus(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetWarningStatusAction.isSupportAction(controller)) {
            map.put(Actions.GET_WARNING_STATUS, () -> createGetWarningStatusAction(controller));
        } else {
            map.remove(Actions.GET_WARNING_STATUS);
        }
    }

    /**
     * SET_NEW_NOISE_REDUCTION_HI_ISO needs canSetNewNoiseReductionHiIso, and the CameraModelDb
     * lookup happens only after the action check passes.
     */
    private void registerSetNewNoiseReductionHiIso(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetNewNoiseReductionHiIsoAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canSetNewNoiseReductionHiIso()) {
            map.put(Actions.SET_NEW_NOISE_REDUCTION_HI_ISO, () -> createSetNewNoiseReductionHiIsoAction(controller));
        } else {
            map.remove(Actions.SET_NEW_NOISE_REDUCTION_HI_ISO);
        }
    }

    /**
     * GET_LOW_LIGHT_AF needs canGetLowLightAf. SET_LOW_LIGHT_AF uses the separate flag
     * canSetLowLightAf, so a model may allow reading but not writing.
     */
    private void registerGetLowLightAf(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetLowLightAFAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canGetLowLightAf()) {
            map.put(Actions.GET_LOW_LIGHT_AF, () -> createGetLowLightAFAction(controller));
        } else {
            map.remove(Actions.GET_LOW_LIGHT_AF);
        }
    }

    private void registerGetWbAutoType(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetWbAutoTypeAction.isSupportAction(controller)) {
            map.put(Actions.GET_WB_AUTO_TYPE, () -> createGetWbAutoTypeAction(controller));
        } else {
            map.remove(Actions.GET_WB_AUTO_TYPE);
        }
    }

    private void registerSetNoiseReduction(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetNoiseReductionAction.isSupportAction(controller)) {
            map.put(Actions.SET_NOISE_REDUCTION, () -> createSetNoiseReductionAction(controller));
        } else {
            map.remove(Actions.SET_NOISE_REDUCTION);
        }
    }

    private void registerGetLssConnectionConfiguration(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetLssConnectionConfigurationAction.isSupportAction(controller)) {
            map.put(Actions.GET_LSS_CONNECTION_CONFIGURATION, () -> createGetLssConnectionConfigurationAction(controller));
        } else {
            map.remove(Actions.GET_LSS_CONNECTION_CONFIGURATION);
        }
    }

    private void registerGetWbColorTemp(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetWbColorTempAction.isSupportAction(controller)) {
            map.put(Actions.GET_WB_COLOR_TEMP, () -> createGetWbColorTempAction(controller));
        } else {
            map.remove(Actions.GET_WB_COLOR_TEMP);
        }
    }

    private void registerGetLssImage(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetLssImageAction.isSupportAction(controller)) {
            map.put(Actions.GET_LSS_IMAGE, () -> createGetLssImageAction(controller));
        } else {
            map.remove(Actions.GET_LSS_IMAGE);
        }
    }

    /**
     * GET_WHITE_BALANCE requires canGetWhiteBalance. GET_WB_AUTO_TYPE and GET_WB_COLOR_TEMP have
     * no model flag.
     */
    private void registerGetWhiteBalance(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetWhiteBalanceAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canGetWhiteBalance()) {
            map.put(Actions.GET_WHITE_BALANCE, () -> createGetWhiteBalanceAction(controller));
        } else {
            map.remove(Actions.GET_WHITE_BALANCE);
        }
    }

    private void registerGetMovieAfAreaMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetMovieAFAreaModeAction.isSupportAction(controller)) {
            map.put(Actions.GET_MOVIE_AF_AREA_MODE, () -> createGetMovieAFAreaModeAction(controller));
        } else {
            map.remove(Actions.GET_MOVIE_AF_AREA_MODE);
        }
    }

    private void registerGetWmaSetting(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetWmaSettingAction.isSupportAction(controller)) {
            map.put(Actions.GET_WMA_SETTING, () -> createGetWmaSettingAction(controller));
        } else {
            map.remove(Actions.GET_WMA_SETTING);
        }
    }

    private void registerGetMovieActiveDLighting(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetMovieActiveDLightingAction.isSupportAction(controller)) {
            map.put(Actions.GET_MOVIE_ACTIVE_D_LIGHTING, () -> createGetMovieActiveDLightingAction(controller));
        } else {
            map.remove(Actions.GET_MOVIE_ACTIVE_D_LIGHTING);
        }
    }

    /**
     * Live view start and stop are handled as a unit. If either class reports no support, both
     * keys and both image keys are removed.
     */
    private void registerLiveView(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (StartLiveViewAction.isSupportAction(controller) && StopLiveViewAction.isSupportAction(controller)) {
            // START_LIVE_VIEW uses the instance factory, so the model name is read when the action
            // is created.
            map.put(Actions.START_LIVE_VIEW, () -> createStartLiveViewAction(controller));
            map.put(Actions.STOP_LIVE_VIEW, () -> createStopLiveViewAction(controller));
            // live view image actions are only offered over an IP connection
            if (controller.getConnection() instanceof IpConnection) {
                // The IpConnection test runs only during this pass. If the connection object
                // changes later, these keys reflect the old one until updateActions runs again.
                map.put(Actions.START_LIVE_VIEW_IMAGE, () -> createStartLiveViewImageAction(controller));
                map.put(Actions.STOP_LIVE_VIEW_IMAGE, () -> createStopLiveViewImageAction(controller));
            }
        } else {
            // Only this branch removes START_LIVE_VIEW_IMAGE and STOP_LIVE_VIEW_IMAGE. When live
            // view is supported on a connection that is not an IpConnection, those two keys are
            // left as they already were in the map.
            map.remove(Actions.START_LIVE_VIEW);
            map.remove(Actions.STOP_LIVE_VIEW);
            map.remove(Actions.START_LIVE_VIEW_IMAGE);
            map.remove(Actions.STOP_LIVE_VIEW_IMAGE);
        }
    }

    /**
     * AF_DRIVE is decided right after CHANGE_AF_AREA in updateActions, and each has its own check.
     */
    private void registerAfDrive(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (AfDriveAction.isSupportAction(controller)) {
            map.put(Actions.AF_DRIVE, () -> createAfDriveAction(controller));
        } else {
            map.remove(Actions.AF_DRIVE);
        }
    }

    private void registerGetMovieActivePicCtrlItem(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetMovieActivePicCtrlItemAction.isSupportAction(controller)) {
            map.put(Actions.GET_MOVIE_ACTIVE_PIC_CTRL_ITEM, () -> createGetMovieActivePicCtrlItemAction(controller));
        } else {
            map.remove(Actions.GET_MOVIE_ACTIVE_PIC_CTRL_ITEM);
        }
    }

    /**
     * MIGRATE_CONNECTION_PATH is gated only by MigrateConnectionPathAction.isSupportAction.
     */
    private void registerMigrateConnectionPath(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (MigrateConnectionPathAction.isSupportAction(controller)) {
            map.put(Actions.MIGRATE_CONNECTION_PATH, () -> createMigrateConnectionPathAction(controller));
        } else {
            map.remove(Actions.MIGRATE_CONNECTION_PATH);
        }
    }

    /**
     * Builds the Wi-Fi connect action and applies a model-specific read buffer size when one is
     * known. The field is read at invocation time, so a connect action created after
     * updateModelName uses the new model.
     */
    private Action createConnectWifiAction(CameraController controller) {
        // With a null name the CameraModelDb lookup is skipped entirely, and the action is
        // returned without any read buffer size set here.
        if (modelName != null) {
            ConnectWifiAction action = new ConnectWifiAction(controller);
            CameraModelDb.ModelInfo modelInfo = CameraModelDb.getModelInfo(modelName);
            // The size is applied only when the model entry declares one. Otherwise the action
            // keeps whatever its constructor set.
            if (modelInfo.hasReadBufferSize()) {
                action.setReadBufferSize(modelInfo.getReadBufferSize());
            }
            return action;
        }
        // Reached only when modelName is null.
        return new ConnectWifiAction(controller);
    }

    /**
     * GET_MOVIE_EXPOSURE_COMPENSATION needs canGetMovieExposureCompensation, and the setter uses
     * canSetMovieExposureCompensation, so the two keys can diverge.
     */
    private void registerGetMovieExposureCompensation(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetMovieExposureCompensationAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canGetMovieExposureCompensation()) {
            map.put(Actions.GET_MOVIE_EXPOSURE_COMPENSATION, () -> createGetMovieExposureCompensationAction(controller));
        } else {
            map.remove(Actions.GET_MOVIE_EXPOSURE_COMPENSATION);
        }
    }

    /**
     * START_MOVIE_REC and END_MOVIE_REC are kept in step. For example, if StartMovieRecAction is
     * supported but EndMovieRecAction is not, both keys are removed.
     */
    private void registerMovieRec(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (StartMovieRecAction.isSupportAction(controller) && EndMovieRecAction.isSupportAction(controller)) {
            map.put(Actions.START_MOVIE_REC, () -> createStartMovieRecAction(controller));
            map.put(Actions.END_MOVIE_REC, () -> createEndMovieRecAction(controller));
        } else {
            map.remove(Actions.START_MOVIE_REC);
            map.remove(Actions.END_MOVIE_REC);
        }
    }

    private void registerCapture(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (CaptureAction.isSupportAction(controller)) {
            map.put(Actions.CAPTURE, () -> createCaptureAction(controller));
        } else {
            map.remove(Actions.CAPTURE);
        }
    }

    private void registerGetMovieFileType(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetMovieFileTypeAction.isSupportAction(controller)) {
            map.put(Actions.GET_MOVIE_FILE_TYPE, () -> createGetMovieFileTypeAction(controller));
        } else {
            map.remove(Actions.GET_MOVIE_FILE_TYPE);
        }
    }

    /**
     * NC_SEND_FW_FILE is decided after SET_FW_FILE_SEND_MODE and NC_SEND_FW_FILE_INFO in the pass,
     * but none of these three depends on the others.
     */
    private void registerNcSendFwFile(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (NCSendFwFileAction.isSupportAction(controller)) {
            map.put(Actions.NC_SEND_FW_FILE, () -> createNcSendFwFileAction(controller));
        } else {
            map.remove(Actions.NC_SEND_FW_FILE);
        }
    }

    private void registerChangeAfArea(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (ChangeAfAreaAction.isSupportAction(controller)) {
            map.put(Actions.CHANGE_AF_AREA, () -> createChangeAfAreaAction(controller));
        } else {
            map.remove(Actions.CHANGE_AF_AREA);
        }
    }

    private void registerGetMovieFlickerReductionSetting(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetMovieFlickerReductionSettingAction.isSupportAction(controller)) {
            map.put(Actions.GET_MOVIE_FLICKER_REDUCTION_SETTING, () -> createGetMovieFlickerReductionSettingAction(controller));
        } else {
            map.remove(Actions.GET_MOVIE_FLICKER_REDUCTION_SETTING);
        }
    }

    private void registerNcSendFwFileInfo(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (NCSendFwFileInfoAction.isSupportAction(controller)) {
            map.put(Actions.NC_SEND_FW_FILE_INFO, () -> createNcSendFwFileInfoAction(controller));
        } else {
            map.remove(Actions.NC_SEND_FW_FILE_INFO);
        }
    }

    /**
     * The support check is reached through Companion. CHANGE_APPLICATION_MODE is independent of
     * SET_APPLICATION_MODE.
     */
    private void registerChangeApplicationMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (ChangeApplicationModeAction.Companion.isSupportAction(controller)) {
            map.put(Actions.CHANGE_APPLICATION_MODE, () -> createChangeApplicationModeAction(controller));
        } else {
            map.remove(Actions.CHANGE_APPLICATION_MODE);
        }
    }

    private void registerGetMovieFnumber(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetMovieFnumberAction.isSupportAction(controller)) {
            map.put(Actions.GET_MOVIE_FNUMBER, () -> createGetMovieFnumberAction(controller));
        } else {
            map.remove(Actions.GET_MOVIE_FNUMBER);
        }
    }

    private void registerNotifyFileAcquisitionEnd(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (NotifyFileAcquisitionEndAction.isSupportAction(controller)) {
            map.put(Actions.NOTIFY_FILE_ACQUISITION_END, () -> createNotifyFileAcquisitionEndAction(controller));
        } else {
            map.remove(Actions.NOTIFY_FILE_ACQUISITION_END);
        }
    }

    private void registerChangeBtcCooperationMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (ChangeBtcCooperationModeAction.isSupportAction(controller)) {
            map.put(Actions.CHANGE_BTC_COOPERATION_MODE, () -> createChangeBtcCooperationModeAction(controller));
        } else {
            map.remove(Actions.CHANGE_BTC_COOPERATION_MODE);
        }
    }

    private void registerGetMovieH265ToneMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetMovieH265ToneModeAction.isSupportAction(controller)) {
            map.put(Actions.GET_MOVIE_H265_TONE_MODE, () -> createGetMovieH265ToneModeAction(controller));
        } else {
            map.remove(Actions.GET_MOVIE_H265_TONE_MODE);
        }
    }

    private void registerNotifyFileAcquisitionStart(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (NotifyFileAcquisitionStartAction.isSupportAction(controller)) {
            map.put(Actions.NOTIFY_FILE_ACQUISITION_START, () -> createNotifyFileAcquisitionStartAction(controller));
        } else {
            map.remove(Actions.NOTIFY_FILE_ACQUISITION_START);
        }
    }

    private void registerChangeCameraMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (ChangeCameraModeAction.isSupportAction(controller)) {
            map.put(Actions.CHANGE_CAMERA_MODE, () -> createChangeCameraModeAction(controller));
        } else {
            map.remove(Actions.CHANGE_CAMERA_MODE);
        }
    }

    /**
     * GET_MOVIE_ISO needs canGetMovieIso for the stored model in addition to the action check.
     */
    private void registerGetMovieIso(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetMovieIsoAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canGetMovieIso()) {
            map.put(Actions.GET_MOVIE_ISO, () -> createGetMovieIsoAction(controller));
        } else {
            map.remove(Actions.GET_MOVIE_ISO);
        }
    }

    /**
     * OPEN_SESSION is put or removed purely by OpenSessionAction.isSupportAction.
     */
    private void registerOpenSession(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (OpenSessionAction.isSupportAction(controller)) {
            map.put(Actions.OPEN_SESSION, () -> createOpenSessionAction(controller));
        } else {
            map.remove(Actions.OPEN_SESSION);
        }
    }

    /**
     * SET_WHITE_BALANCE is removed whenever either the action check or canSetWhiteBalance fails.
     */
    private void registerSetWhiteBalance(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetWhiteBalanceAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canSetWhiteBalance()) {
            map.put(Actions.SET_WHITE_BALANCE, () -> createSetWhiteBalanceAction(controller));
        } else {
            map.remove(Actions.SET_WHITE_BALANCE);
        }
    }

    private void registerCloseSession(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (CloseSessionAction.isSupportAction(controller)) {
            map.put(Actions.CLOSE_SESSION, () -> createCloseSessionAction(controller));
        } else {
            map.remove(Actions.CLOSE_SESSION);
        }
    }

    private void registerGetMovieIsoAutoControl(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetMovieIsoAutoControlAction.isSupportAction(controller)) {
            map.put(Actions.GET_MOVIE_ISO_AUTO_CONTROL, () -> createGetMovieIsoAutoControlAction(controller));
        } else {
            map.remove(Actions.GET_MOVIE_ISO_AUTO_CONTROL);
        }
    }

    /**
     * SET_AF_AREA_MODE needs canSetAfAreaMode, and GET_AF_AREA_MODE uses canGetAfAreaMode, so a
     * model can read the AF area mode without being allowed to set it.
     */
    private void registerSetAfAreaMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetAFAreaModeAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canSetAfAreaMode()) {
            map.put(Actions.SET_AF_AREA_MODE, () -> createSetAFAreaModeAction(controller));
        } else {
            map.remove(Actions.SET_AF_AREA_MODE);
        }
    }

    /**
     * This shares its check with registerCommandFeatureGetPartialImage. Both call
     * GetCommandFeatureAction.isSupportAction with the same controller, so the two command-feature
     * keys come and go together.
     */
    private void registerCommandFeatureGetLssImage(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetCommandFeatureAction.isSupportAction(controller)) {
            map.put(Actions.COMMAND_FEATURE_GET_LSS_IMAGE, () -> createGetPartialSpecificThumbFeatureAction(controller));
        } else {
            map.remove(Actions.COMMAND_FEATURE_GET_LSS_IMAGE);
        }
    }

    private void registerGetMovieNRaw12bitToneMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetMovieNRaw12bitToneModeAction.isSupportAction(controller)) {
            map.put(Actions.GET_MOVIE_N_RAW_12BIT_TONE_MODE, () -> createGetMovieNRaw12bitToneModeAction(controller));
        } else {
            map.remove(Actions.GET_MOVIE_N_RAW_12BIT_TONE_MODE);
        }
    }

    private void registerSetActiveDLighting(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetActiveDLightingAction.isSupportAction(controller)) {
            map.put(Actions.SET_ACTIVE_D_LIGHTING, () -> createSetActiveDLightingAction(controller));
        } else {
            map.remove(Actions.SET_ACTIVE_D_LIGHTING);
        }
    }

    /**
     * The start and end auto-transfer keys are a pair that needs both checks.
     * GET_AUTO_TRANSFER_LIST is decided by its own method just before this one.
     */
    private void registerAutoTransfer(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (StartAutoTransferAction.isSupportAction(controller) && EndAutoTransferAction.isSupportAction(controller)) {
            map.put(Actions.START_AUTO_TRANSFER, () -> createStartAutoTransferAction(controller));
            map.put(Actions.END_AUTO_TRANSFER, () -> createEndAutoTransferAction(controller));
        } else {
            map.remove(Actions.START_AUTO_TRANSFER);
            map.remove(Actions.END_AUTO_TRANSFER);
        }
    }

    /**
     * The factory fixes the operation code, so this key always yields the specific-size
     * partial-object variant of GetCommandFeatureAction.
     */
    private void registerCommandFeatureGetPartialImage(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetCommandFeatureAction.isSupportAction(controller)) {
            map.put(Actions.COMMAND_FEATURE_GET_PARTIAL_IMAGE, () -> createGetSpecificSizePartialObjectFeatureAction(controller));
        } else {
            map.remove(Actions.COMMAND_FEATURE_GET_PARTIAL_IMAGE);
        }
    }

    private void registerGetMovieProResRawHq12bitToneMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetMovieProResRawHq12bitToneModeAction.isSupportAction(controller)) {
            map.put(Actions.GET_MOVIE_PRORES_RAW_HQ_12BIT_TONE_MODE, () -> createGetMovieProResRawHq12bitToneModeAction(controller));
        } else {
            map.remove(Actions.GET_MOVIE_PRORES_RAW_HQ_12BIT_TONE_MODE);
        }
    }

    private void registerSetActivePicCtrlItem(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetActivePicCtrlItemAction.isSupportAction(controller)) {
            map.put(Actions.SET_ACTIVE_PIC_CTRL_ITEM, () -> createSetActivePicCtrlItemAction(controller));
        } else {
            map.remove(Actions.SET_ACTIVE_PIC_CTRL_ITEM);
        }
    }

    /**
     * The support check is reached through Companion. COMPLETE_PAIRING does not depend on
     * GET_PTPIP_PAIRING_CODE being present.
     */
    private void registerCompletePairing(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (CompletePairingAction.Companion.isSupportAction(controller)) {
            map.put(Actions.COMPLETE_PAIRING, () -> createCompletePairingAction(controller));
        } else {
            map.remove(Actions.COMPLETE_PAIRING);
        }
    }

    private void registerGetMovieProResToneMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetMovieProResToneModeAction.isSupportAction(controller)) {
            map.put(Actions.GET_MOVIE_PRORES_TONE_MODE, () -> createGetMovieProResToneModeAction(controller));
        } else {
            map.remove(Actions.GET_MOVIE_PRORES_TONE_MODE);
        }
    }

    private void registerSetAfModeAtLiveView(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetAfModeAtLiveViewAction.isSupportAction(controller)) {
            map.put(Actions.SET_AF_MODE_AT_LIVE_VIEW, () -> createSetAfModeAtLiveViewAction(controller));
        } else {
            map.remove(Actions.SET_AF_MODE_AT_LIVE_VIEW);
        }
    }

    /**
     * UPDATE_LOCATION and DISABLE_LOCATION have separate checks and can be present independently.
     */
    private void registerUpdateLocation(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (UpdateLocationAction.isSupportAction(controller)) {
            map.put(Actions.UPDATE_LOCATION, () -> createUpdateLocationAction(controller));
        } else {
            map.remove(Actions.UPDATE_LOCATION);
        }
    }

    private void registerDeleteObject(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (DeleteObjectAction.isSupportAction(controller)) {
            map.put(Actions.DELETE_OBJECT, () -> createDeleteObjectAction(controller));
        } else {
            map.remove(Actions.DELETE_OBJECT);
        }
    }

    private void registerGetMovieRecProhibitionCondition(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetMovieRecProhibitionConditionAction.isSupportAction(controller)) {
            map.put(Actions.GET_MOVIE_REC_PROHIBITION_CONDITION, () -> createGetMovieRecProhibitionConditionAction(controller));
        } else {
            map.remove(Actions.GET_MOVIE_REC_PROHIBITION_CONDITION);
        }
    }

    private void registerSetApplicationMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetApplicationModeAction.isSupportAction(controller)) {
            map.put(Actions.SET_APPLICATION_MODE, () -> createSetApplicationModeAction(controller));
        } else {
            map.remove(Actions.SET_APPLICATION_MODE);
        }
    }

    /**
     * UPDATE_LSS_CURRENT_DATE_TIME is decided separately from UPDATE_DATE_TIME.
     */
    private void registerUpdateLssCurrentDateTime(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (UpdateLssCurrentDateTimeAction.isSupportAction(controller)) {
            map.put(Actions.UPDATE_LSS_CURRENT_DATE_TIME, () -> createUpdateLssCurrentDateTimeAction(controller));
        } else {
            map.remove(Actions.UPDATE_LSS_CURRENT_DATE_TIME);
        }
    }

    private void registerDeviceReady(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (DeviceReadyAction.isSupportAction(controller)) {
            map.put(Actions.DEVICE_READY, () -> createDeviceReadyAction(controller));
        } else {
            map.remove(Actions.DEVICE_READY);
        }
    }

    private void registerGetMovieShutterMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetMovieShutterModeAction.isSupportAction(controller)) {
            map.put(Actions.GET_MOVIE_SHUTTER_MODE, () -> createGetMovieShutterModeAction(controller));
        } else {
            map.remove(Actions.GET_MOVIE_SHUTTER_MODE);
        }
    }

    private void registerSetBurstNumber(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetBurstNumberAction.isSupportAction(controller)) {
            map.put(Actions.SET_BURST_NUMBER, () -> createSetBurstNumberAction(controller));
        } else {
            map.remove(Actions.SET_BURST_NUMBER);
        }
    }

    private void registerDisableLocation(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (DisableLocationAction.isSupportAction(controller)) {
            map.put(Actions.DISABLE_LOCATION, () -> createDisableLocationAction(controller));
        } else {
            map.remove(Actions.DISABLE_LOCATION);
        }
    }

    private void registerGetMovieShutterSpeed(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetMovieShutterSpeedAction.isSupportAction(controller)) {
            map.put(Actions.GET_MOVIE_SHUTTER_SPEED, () -> createGetMovieShutterSpeedAction(controller));
        } else {
            map.remove(Actions.GET_MOVIE_SHUTTER_SPEED);
        }
    }

    /**
     * SET_EXPOSURE_COMPENSATION requires canSetExposureCompensation. GET_EXPOSURE_COMPENSATION
     * uses canGetExposureCompensation.
     */
    private void registerSetExposureCompensation(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetExposureCompensationAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canSetExposureCompensation()) {
            map.put(Actions.SET_EXPOSURE_COMPENSATION, () -> createSetExposureCompensationAction(controller));
        } else {
            map.remove(Actions.SET_EXPOSURE_COMPENSATION);
        }
    }

    private void registerFactoryResetWmaSetting(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (FactoryResetWmaSettingAction.isSupportAction(controller)) {
            map.put(Actions.FACTORY_RESET_WMA_SETTING, () -> createFactoryResetWmaSettingAction(controller));
        } else {
            map.remove(Actions.FACTORY_RESET_WMA_SETTING);
        }
    }

    private void registerGetMovieVibrationReduction(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetMovieVibrationReductionAction.isSupportAction(controller)) {
            map.put(Actions.GET_MOVIE_VIBRATION_REDUCTION, () -> createGetMovieVibrationReductionAction(controller));
        } else {
            map.remove(Actions.GET_MOVIE_VIBRATION_REDUCTION);
        }
    }

    /**
     * SET_FACE_DETECTION takes the model name from controller.getModelName(). When called from
     * updateActions that is this registry's getModelName, which returns modelName.
     */
    private void registerSetFaceDetection(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetFaceDetectionAction.isSupportAction(controller) && CameraModelDb.getModelInfo(controller.getModelName()).canSetFaceDetection()) {
            map.put(Actions.SET_FACE_DETECTION, () -> createSetFaceDetectionAction(controller));
        } else {
            map.remove(Actions.SET_FACE_DETECTION);
        }
    }

    /**
     * GET_AF_AREA_MODE needs canGetAfAreaMode, and GET_NEW_AF_AREA_MODE uses a different flag.
     */
    private void registerGetAfAreaMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetAFAreaModeAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canGetAfAreaMode()) {
            map.put(Actions.GET_AF_AREA_MODE, () -> createGetAFAreaModeAction(controller));
        } else {
            map.remove(Actions.GET_AF_AREA_MODE);
        }
    }

    /**
     * GET_MOVIE_WHITE_BALANCE requires canGetMovieWhiteBalance in addition to its support check.
     */
    private void registerGetMovieWhiteBalance(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetMovieWhiteBalanceAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canGetMovieWhiteBalance()) {
            map.put(Actions.GET_MOVIE_WHITE_BALANCE, () -> createGetMovieWhiteBalanceAction(controller));
        } else {
            map.remove(Actions.GET_MOVIE_WHITE_BALANCE);
        }
    }

    private void registerSetFlickerReductionSetting(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetFlickerReductionSettingAction.isSupportAction(controller)) {
            map.put(Actions.SET_FLICKER_REDUCTION_SETTING, () -> createSetFlickerReductionSettingAction(controller));
        } else {
            map.remove(Actions.SET_FLICKER_REDUCTION_SETTING);
        }
    }

    private void registerGetActiveDLighting(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetActiveDLightingAction.isSupportAction(controller)) {
            map.put(Actions.GET_ACTIVE_D_LIGHTING, () -> createGetActiveDLightingAction(controller));
        } else {
            map.remove(Actions.GET_ACTIVE_D_LIGHTING);
        }
    }

    /**
     * GET_NEW_AF_AREA_MODE needs canGetNewAfAreaMode. It is decided independently of the older AF
     * area key.
     */
    private void registerGetNewAfAreaMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetNewAFAreaModeAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canGetNewAfAreaMode()) {
            map.put(Actions.GET_NEW_AF_AREA_MODE, () -> createGetNewAFAreaModeAction(controller));
        } else {
            map.remove(Actions.GET_NEW_AF_AREA_MODE);
        }
    }

    private void registerGetActivePicCtrlItem(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetActivePicCtrlItemAction.isSupportAction(controller)) {
            map.put(Actions.GET_ACTIVE_PIC_CTRL_ITEM, () -> createGetActivePicCtrlItemAction(controller));
        } else {
            map.remove(Actions.GET_ACTIVE_PIC_CTRL_ITEM);
        }
    }

    private void registerGetNewFocusMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetNewFocusModeAction.isSupportAction(controller)) {
            map.put(Actions.GET_NEW_FOCUS_MODE, () -> createGetNewFocusModeAction(controller));
        } else {
            map.remove(Actions.GET_NEW_FOCUS_MODE);
        }
    }

    private void registerGetAfModeAtLiveView(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetAfModeAtLiveViewAction.isSupportAction(controller)) {
            map.put(Actions.GET_AF_MODE_AT_LIVE_VIEW, () -> createGetAfModeAtLiveViewAction(controller));
        } else {
            map.remove(Actions.GET_AF_MODE_AT_LIVE_VIEW);
        }
    }

    /**
     * GET_NEW_ISO_AUTO_HIGH_LIMIT needs canGetNewIsoAutoHighLimit, which is read through the field
     * rather than through controller.getModelName().
     */
    private void registerGetNewIsoAutoHighLimit(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetNewIsoAutoHighLimitAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canGetNewIsoAutoHighLimit()) {
            map.put(Actions.GET_NEW_ISO_AUTO_HIGH_LIMIT, () -> createGetNewIsoAutoHighLimitAction(controller));
        } else {
            map.remove(Actions.GET_NEW_ISO_AUTO_HIGH_LIMIT);
        }
    }

    private void registerGetApplicationMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetApplicationModeAction.isSupportAction(controller)) {
            map.put(Actions.GET_APPLICATION_MODE, () -> createGetApplicationModeAction(controller));
        } else {
            map.remove(Actions.GET_APPLICATION_MODE);
        }
    }

    /**
     * GET_NEW_ISO_AUTO_SHUTTER_TIME needs canGetNewIsoAutoShutterTime from the model database.
     */
    private void registerGetNewIsoAutoShutterTime(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetNewIsoAutoShutterTimeAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canGetNewIsoAutoShutterTime()) {
            map.put(Actions.GET_NEW_ISO_AUTO_SHUTTER_TIME, () -> createGetNewIsoAutoShutterTimeAction(controller));
        } else {
            map.remove(Actions.GET_NEW_ISO_AUTO_SHUTTER_TIME);
        }
    }

    private void registerGetAutoTransferList(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetAutoTransferListAction.isSupportAction(controller)) {
            map.put(Actions.GET_AUTO_TRANSFER_LIST, () -> createGetAutoTransferListAction(controller));
        } else {
            map.remove(Actions.GET_AUTO_TRANSFER_LIST);
        }
    }

    /**
     * The method name says MovieNew and the class says NewMovie. The key written is
     * GET_MOVIE_NEW_FOCUS_MODE.
     */
    private void registerGetMovieNewFocusMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetNewMovieFocusModeAction.isSupportAction(controller)) {
            map.put(Actions.GET_MOVIE_NEW_FOCUS_MODE, () -> createGetNewMovieFocusModeAction(controller));
        } else {
            map.remove(Actions.GET_MOVIE_NEW_FOCUS_MODE);
        }
    }

    private void registerGetBatteryLevel(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetBatteryLevelAction.isSupportAction(controller)) {
            map.put(Actions.GET_BATTERY_LEVEL, () -> createGetBatteryLevelAction(controller));
        } else {
            map.remove(Actions.GET_BATTERY_LEVEL);
        }
    }

    /**
     * GET_NEW_NOISE_REDUCTION_HI_ISO needs canGetNewNoiseReductionHiIso, checked only after the
     * action's support check returns true.
     */
    private void registerGetNewNoiseReductionHiIso(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetNewNoiseReductionHiIsoAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canGetNewNoiseReductionHiIso()) {
            map.put(Actions.GET_NEW_NOISE_REDUCTION_HI_ISO, () -> createGetNewNoiseReductionHiIsoAction(controller));
        } else {
            map.remove(Actions.GET_NEW_NOISE_REDUCTION_HI_ISO);
        }
    }

    private void registerGetBurstNumber(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetBurstNumberAction.isSupportAction(controller)) {
            map.put(Actions.GET_BURST_NUMBER, () -> createGetBurstNumberAction(controller));
        } else {
            map.remove(Actions.GET_BURST_NUMBER);
        }
    }

    private void registerGetNoiseReduction(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetNoiseReductionAction.isSupportAction(controller)) {
            map.put(Actions.GET_NOISE_REDUCTION, () -> createGetNoiseReductionAction(controller));
        } else {
            map.remove(Actions.GET_NOISE_REDUCTION);
        }
    }

    /**
     * GET_COMPRESSION_SETTING has no model flag here, but its factory passes the model name to the
     * action when the action is created.
     */
    private void registerGetCompressionSetting(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetCompressionSettingAction.isSupportAction(controller)) {
            map.put(Actions.GET_COMPRESSION_SETTING, () -> createGetCompressionSettingAction(controller));
        } else {
            map.remove(Actions.GET_COMPRESSION_SETTING);
        }
    }

    /**
     * GET_NOISE_REDUCTION_HI_ISO requires canGetNoiseReductionHiIso for the stored model.
     */
    private void registerGetNoiseReductionHiIso(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetNoiseReductionHiIsoAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canGetNoiseReductionHiIso()) {
            map.put(Actions.GET_NOISE_REDUCTION_HI_ISO, () -> createGetNoiseReductionHiIsoAction(controller));
        } else {
            map.remove(Actions.GET_NOISE_REDUCTION_HI_ISO);
        }
    }

    /**
     * GET_EXPOSURE_COMPENSATION requires canGetExposureCompensation. Both parts must hold for the
     * key to be put.
     */
    private void registerGetExposureCompensation(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetExposureCompensationAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canGetExposureCompensation()) {
            map.put(Actions.GET_EXPOSURE_COMPENSATION, () -> createGetExposureCompensationAction(controller));
        } else {
            map.remove(Actions.GET_EXPOSURE_COMPENSATION);
        }
    }

    private void registerGetObject(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetObjectAction.isSupportAction(controller)) {
            map.put(Actions.GET_OBJECT, () -> createGetObjectAction(controller));
        } else {
            map.remove(Actions.GET_OBJECT);
        }
    }

    /**
     * GET_FACE_DETECTION looks up canGetFaceDetection through controller.getModelName(), which
     * returns the same field when the controller is this registry.
     */
    private void registerGetFaceDetection(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetFaceDetectionAction.isSupportAction(controller) && CameraModelDb.getModelInfo(controller.getModelName()).canGetFaceDetection()) {
            map.put(Actions.GET_FACE_DETECTION, () -> createGetFaceDetectionAction(controller));
        } else {
            map.remove(Actions.GET_FACE_DETECTION);
        }
    }

    private void registerGetObjectInfo(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (GetObjectInfoAction.isSupportAction(controller)) {
            map.put(Actions.GET_OBJECT_INFO, () -> createGetObjectInfoAction(controller));
        } else {
            map.remove(Actions.GET_OBJECT_INFO);
        }
    }

    private void registerSetMovieActiveDLighting(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetMovieActiveDLightingAction.isSupportAction(controller)) {
            map.put(Actions.SET_MOVIE_ACTIVE_D_LIGHTING, () -> createSetMovieActiveDLightingAction(controller));
        } else {
            map.remove(Actions.SET_MOVIE_ACTIVE_D_LIGHTING);
        }
    }

    /**
     * Unlike every other register method, registration is the default branch here. For example,
     * with the auto-transfer list unsupported both bulb keys are put whatever the bulb checks
     * return; with it supported and both bulb checks true they are put; with it supported and
     * StopBulbAction unsupported both are removed.
     */
    private void registerBulb(CameraController controller, Map<Actions, Callable<Action>> map) {
        // bulb actions are dropped only for auto-transfer capable cameras lacking bulb support
        if (GetAutoTransferListAction.isSupportAction(controller)
                && (!StartBulbAction.isSupportAction(controller) || !StopBulbAction.isSupportAction(controller))) {
            // START_BULB and STOP_BULB are always removed together, so neither can remain on its
            // own.
            map.remove(Actions.START_BULB);
            map.remove(Actions.STOP_BULB);
        } else {
            // This branch also runs when a bulb check fails but the auto-transfer check fails too,
            // so START_BULB can be present while StartBulbAction.isSupportAction is false.
            map.put(Actions.START_BULB, () -> createStartBulbAction(controller));
            map.put(Actions.STOP_BULB, () -> createStopBulbAction(controller));
        }
    }

    /**
     * Recomputes every feature key in one pass against the current controller and model name. No
     * register method reads the map before writing it, so the order here does not pass one
     * decision into another through the map. It is run from the constructors and from
     * updateModelName.
     */
    private void updateActions() {
        // The map is fetched once and handed to every register method, so all of them write into
        // the same map.
        Map<Actions, Callable<Action>> map = getActionMap();
        // Every call passes this, so the controller parameter in each register method is this
        // registry.
        registerOpenSession(this, map);
        registerCloseSession(this, map);
        registerGetStorageInfo(this, map);
        registerGetFolderHandles(this, map);
        registerGetImageHandles(this, map);
        registerGetObjectInfo(this, map);
        registerGetObjectMetaData(this, map);
        registerGetThumb(this, map);
        registerGetLargeThumb(this, map);
        registerGetLssImage(this, map);
        registerGetPartialImage(this, map);
        registerGetObject(this, map);
        registerDeleteObject(this, map);
        registerGetSortedObjectHandles(this, map);
        registerGetVendorCodes(this, map);
        registerGetAfModeAtLiveView(this, map);
        registerSetAfModeAtLiveView(this, map);
        registerGetBatteryLevel(this, map);
        registerGetCompressionSetting(this, map);
        registerGetSubSlotSaveMode(this, map);
        registerGetIsoAutoControl(this, map);
        // registerSetIsoAutoControl is defined further down the file, next to the other setters
        // whose factories add notifiers.
        registerSetIsoAutoControl(this, map);
        registerGetMovieIsoAutoControl(this, map);
        registerSetMovieIsoAutoControl(this, map);
        registerGetHdrMode(this, map);
        registerGetPowerStatus(this, map);
        registerGetWmaInfo(this, map);
        registerGetWmaSetting(this, map);
        registerSetWmaSetting(this, map);
        registerFactoryResetWmaSetting(this, map);
        registerGetPicCtrlData(this, map);
        registerSetPicCtrlData(this, map);
        registerGetLssConnectionConfiguration(this, map);
        registerUpdateDateTime(this, map);
        registerUpdateLocation(this, map);
        registerUpdateLssCurrentDateTime(this, map);
        registerMigrateConnectionPath(this, map);
        registerDisableLocation(this, map);
        // The auto-transfer list key is decided on its own. registerAutoTransfer next handles the
        // start/end pair, and registerBulb also reads GetAutoTransferListAction.isSupportAction.
        registerGetAutoTransferList(this, map);
        registerAutoTransfer(this, map);
        // The connection type is read during this call, so the live view image keys track the
        // connection present when the pass runs.
        registerLiveView(this, map);
        registerBulb(this, map);
        registerChangeAfArea(this, map);
        registerAfDrive(this, map);
        // One support check drives two keys, ZOOM_WIDE and ZOOM_TELE.
        registerZoom(this, map);
        registerCapture(this, map);
        registerMovieRec(this, map);
        registerZZoomDrive(this, map);
        registerGetFocalLength(this, map);
        registerGetLensFocalMin(this, map);
        registerGetLensFocalMax(this, map);
        registerGetLensApatureMin(this, map);
        registerGetLensApatureMax(this, map);
        registerGetRetractableLensWarning(this, map);
        registerGetFnumber(this, map);
        registerSetFnumber(this, map);
        registerGetExposureCompensation(this, map);
        registerSetExposureCompensation(this, map);
        registerGetIso(this, map);
        registerSetIso(this, map);
        registerGetLensSort(this, map);
        registerGetLensId(this, map);
        registerGetProgramMode(this, map);
        registerSetProgramMode(this, map);
        registerGetRemainingCapture(this, map);
        registerGetShutterSpeed(this, map);
        registerSetShutterSpeed(this, map);
        registerGetWhiteBalance(this, map);
        registerSetWhiteBalance(this, map);
        registerGetIndicate(this, map);
        registerGetMovieRecProhibitionCondition(this, map);
        registerGetLiveViewSelector(this, map);
        registerSetLiveViewSelector(this, map);
        registerGetWarningStatus(this, map);
        registerGetApplicationMode(this, map);
        registerSetApplicationMode(this, map);
        registerGetMovieIso(this, map);
        registerSetMovieIso(this, map);
        registerGetMovieWhiteBalance(this, map);
        registerSetMovieWhiteBalance(this, map);
        registerGetMovieShutterMode(this, map);
        registerSetMovieShutterMode(this, map);
        registerGetMovieShutterSpeed(this, map);
        registerSetMovieShutterSpeed(this, map);
        registerGetMovieFnumber(this, map);
        registerSetMovieFnumber(this, map);
        registerGetMovieExposureCompensation(this, map);
        registerSetMovieExposureCompensation(this, map);
        registerGetLensTypeML(this, map);
        // The firmware-related keys are decided in the order mode, file info, then file, each by
        // its own check.
        registerSetFwFileSendMode(this, map);
        registerNcSendFwFileInfo(this, map);
        registerNcSendFwFile(this, map);
        registerGetToneMode(this, map);
        registerSetToneMode(this, map);
        registerGetMovieFileType(this, map);
        registerSetMovieFileType(this, map);
        registerGetMovieH265ToneMode(this, map);
        registerSetMovieH265ToneMode(this, map);
        registerGetMovieNRaw12bitToneMode(this, map);
        registerSetMovieNRaw12bitToneMode(this, map);
        registerGetMovieProResToneMode(this, map);
        registerSetMovieProResToneMode(this, map);
        registerGetMovieProResRawHq12bitToneMode(this, map);
        registerSetMovieProResRawHq12bitToneMode(this, map);
        registerChangeApplicationMode(this, map);
        registerDeviceReady(this, map);
        registerChangeCameraMode(this, map);
        registerGetFocusMode(this, map);
        registerChangeBtcCooperationMode(this, map);
        // These two command-feature keys share a single support check but use different fixed
        // operation codes.
        registerCommandFeatureGetLssImage(this, map);
        registerCommandFeatureGetPartialImage(this, map);
        registerSetTransferListLock(this, map);
        registerGetActiveDLighting(this, map);
        registerSetActiveDLighting(this, map);
        registerGetMovieActiveDLighting(this, map);
        registerSetMovieActiveDLighting(this, map);
        registerGetFlickerReductionSetting(this, map);
        registerSetFlickerReductionSetting(this, map);
        registerGetMovieFlickerReductionSetting(this, map);
        registerSetMovieFlickerReductionSetting(this, map);
        registerGetNewFocusMode(this, map);
        registerSetNewFocusMode(this, map);
        registerGetMovieNewFocusMode(this, map);
        registerSetMovieNewFocusMode(this, map);
        registerGetAfAreaMode(this, map);
        registerSetAfAreaMode(this, map);
        registerGetNewAfAreaMode(this, map);
        registerSetNewAfAreaMode(this, map);
        registerGetMovieAfAreaMode(this, map);
        registerSetMovieAfAreaMode(this, map);
        registerGetVibrationReduction(this, map);
        registerSetVibrationReduction(this, map);
        registerGetMovieVibrationReduction(this, map);
        registerSetMovieVibrationReduction(this, map);
        registerGetLowLightAf(this, map);
        registerSetLowLightAf(this, map);
        registerGetActivePicCtrlItem(this, map);
        registerSetActivePicCtrlItem(this, map);
        registerGetMovieActivePicCtrlItem(this, map);
        registerSetMovieActivePicCtrlItem(this, map);
        registerGetWbAutoType(this, map);
        registerSetWbAutoType(this, map);
        registerGetWbColorTemp(this, map);
        registerSetWbColorTemp(this, map);
        registerGetIsoAutoHighLimit(this, map);
        registerSetIsoAutoHighLimit(this, map);
        registerGetNewIsoAutoHighLimit(this, map);
        registerSetNewIsoAutoHighLimit(this, map);
        registerGetIsoAutoShutterTime(this, map);
        registerSetIsoAutoShutterTime(this, map);
        registerGetNewIsoAutoShutterTime(this, map);
        registerSetNewIsoAutoShutterTime(this, map);
        registerGetFaceDetection(this, map);
        registerSetFaceDetection(this, map);
        registerGetStillCaptureMode(this, map);
        registerSetStillCaptureMode(this, map);
        registerGetBurstNumber(this, map);
        registerSetBurstNumber(this, map);
        registerGetNoiseReduction(this, map);
        registerSetNoiseReduction(this, map);
        registerGetNoiseReductionHiIso(this, map);
        registerSetNoiseReductionHiIso(this, map);
        registerGetNewNoiseReductionHiIso(this, map);
        registerSetNewNoiseReductionHiIso(this, map);
        registerGetTransferList(this, map);
        registerNotifyFileAcquisitionStart(this, map);
        registerNotifyFileAcquisitionEnd(this, map);
        registerGetSpecificSizeObject(this, map);
        // The pairing keys are decided last, each independently.
        registerGetPtpipPairingCode(this, map);
        registerCompletePairing(this, map);
    }

    /**
     * Stores a non-null name and then rebuilds the table. A null argument keeps the current name
     * but still runs updateActions, so every support check is evaluated again against the
     * controller's current state.
     */
    @Override
    public void updateModelName(String modelName) {
        // The guard means the field can only move from null to a name, or from one name to
        // another, and never back to null.
        if (modelName != null) {
            this.modelName = modelName;
        }
        // Runs whether or not the name changed, so calling this method with the same or a null
        // name also re-runs every support check.
        updateActions();
    }

    /**
     * SET_MOVIE_EXPOSURE_COMPENSATION needs canSetMovieExposureCompensation, with the
     * CameraModelDb lookup made only after the action check passes.
     */
    private void registerSetMovieExposureCompensation(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetMovieExposureCompensationAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canSetMovieExposureCompensation()) {
            map.put(Actions.SET_MOVIE_EXPOSURE_COMPENSATION, () -> createSetMovieExposureCompensationAction(controller));
        } else {
            map.remove(Actions.SET_MOVIE_EXPOSURE_COMPENSATION);
        }
    }

    private void registerSetMovieFileType(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetMovieFileTypeAction.isSupportAction(controller)) {
            map.put(Actions.SET_MOVIE_FILE_TYPE, () -> createSetMovieFileTypeAction(controller));
        } else {
            map.remove(Actions.SET_MOVIE_FILE_TYPE);
        }
    }

    private void registerSetMovieFlickerReductionSetting(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetMovieFlickerReductionSettingAction.isSupportAction(controller)) {
            map.put(Actions.SET_MOVIE_FLICKER_REDUCTION_SETTING, () -> createSetMovieFlickerReductionSettingAction(controller));
        } else {
            map.remove(Actions.SET_MOVIE_FLICKER_REDUCTION_SETTING);
        }
    }

    private void registerSetMovieFnumber(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetMovieFnumberAction.isSupportAction(controller)) {
            map.put(Actions.SET_MOVIE_FNUMBER, () -> createSetMovieFnumberAction(controller));
        } else {
            map.remove(Actions.SET_MOVIE_FNUMBER);
        }
    }

    private void registerSetMovieH265ToneMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetMovieH265ToneModeAction.isSupportAction(controller)) {
            map.put(Actions.SET_MOVIE_H265_TONE_MODE, () -> createSetMovieH265ToneModeAction(controller));
        } else {
            map.remove(Actions.SET_MOVIE_H265_TONE_MODE);
        }
    }

    /**
     * SET_MOVIE_ISO requires canSetMovieIso from the model database as well as its own support
     * check.
     */
    private void registerSetMovieIso(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetMovieIsoAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canSetMovieIso()) {
            map.put(Actions.SET_MOVIE_ISO, () -> createSetMovieIsoAction(controller));
        } else {
            map.remove(Actions.SET_MOVIE_ISO);
        }
    }

    private void registerSetMovieIsoAutoControl(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetMovieIsoAutoControlAction.isSupportAction(controller)) {
            map.put(Actions.SET_MOVIE_ISO_AUTO_CONTROL, () -> createSetMovieIsoAutoControlAction(controller));
        } else {
            map.remove(Actions.SET_MOVIE_ISO_AUTO_CONTROL);
        }
    }

    private void registerSetMovieNRaw12bitToneMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetMovieNRaw12bitToneModeAction.isSupportAction(controller)) {
            map.put(Actions.SET_MOVIE_N_RAW_12BIT_TONE_MODE, () -> createSetMovieNRaw12bitToneModeAction(controller));
        } else {
            map.remove(Actions.SET_MOVIE_N_RAW_12BIT_TONE_MODE);
        }
    }

    private void registerSetMovieProResRawHq12bitToneMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetMovieProResRawHq12bitToneModeAction.isSupportAction(controller)) {
            map.put(Actions.SET_MOVIE_PRORES_RAW_HQ_12BIT_TONE_MODE, () -> createSetMovieProResRawHq12bitToneModeAction(controller));
        } else {
            map.remove(Actions.SET_MOVIE_PRORES_RAW_HQ_12BIT_TONE_MODE);
        }
    }

    private void registerSetMovieProResToneMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetMovieProResToneModeAction.isSupportAction(controller)) {
            map.put(Actions.SET_MOVIE_PRORES_TONE_MODE, () -> createSetMovieProResToneModeAction(controller));
        } else {
            map.remove(Actions.SET_MOVIE_PRORES_TONE_MODE);
        }
    }

    private void registerSetMovieShutterMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetMovieShutterModeAction.isSupportAction(controller)) {
            map.put(Actions.SET_MOVIE_SHUTTER_MODE, () -> createSetMovieShutterModeAction(controller));
        } else {
            map.remove(Actions.SET_MOVIE_SHUTTER_MODE);
        }
    }

    private void registerSetMovieShutterSpeed(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetMovieShutterSpeedAction.isSupportAction(controller)) {
            map.put(Actions.SET_MOVIE_SHUTTER_SPEED, () -> createSetMovieShutterSpeedAction(controller));
        } else {
            map.remove(Actions.SET_MOVIE_SHUTTER_SPEED);
        }
    }

    /**
     * SET_NEW_AF_AREA_MODE needs canSetNewAfAreaMode for the stored model.
     */
    private void registerSetNewAfAreaMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetNewAFAreaModeAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canSetNewAfAreaMode()) {
            map.put(Actions.SET_NEW_AF_AREA_MODE, () -> createSetNewAFAreaModeAction(controller));
        } else {
            map.remove(Actions.SET_NEW_AF_AREA_MODE);
        }
    }

    private void registerSetNewFocusMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetNewFocusModeAction.isSupportAction(controller)) {
            map.put(Actions.SET_NEW_FOCUS_MODE, () -> createSetNewFocusModeAction(controller));
        } else {
            map.remove(Actions.SET_NEW_FOCUS_MODE);
        }
    }

    /**
     * SET_NOISE_REDUCTION_HI_ISO requires canSetNoiseReductionHiIso, while SET_NOISE_REDUCTION has
     * no model flag.
     */
    private void registerSetNoiseReductionHiIso(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetNoiseReductionHiIsoAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canSetNoiseReductionHiIso()) {
            map.put(Actions.SET_NOISE_REDUCTION_HI_ISO, () -> createSetNoiseReductionHiIsoAction(controller));
        } else {
            map.remove(Actions.SET_NOISE_REDUCTION_HI_ISO);
        }
    }

    private void registerSetPicCtrlData(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetPicCtrlDataAction.isSupportAction(controller)) {
            map.put(Actions.SET_PIC_CTRL_DATA, () -> createSetPicCtrlDataAction(controller));
        } else {
            map.remove(Actions.SET_PIC_CTRL_DATA);
        }
    }

    private void registerSetProgramMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetProgramModeAction.isSupportAction(controller)) {
            map.put(Actions.SET_PROGRAM_MODE, () -> createSetProgramModeAction(controller));
        } else {
            map.remove(Actions.SET_PROGRAM_MODE);
        }
    }

    private void registerSetShutterSpeed(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetShutterSpeedAction.isSupportAction(controller)) {
            map.put(Actions.SET_SHUTTER_SPEED, () -> createSetShutterSpeedAction(controller));
        } else {
            map.remove(Actions.SET_SHUTTER_SPEED);
        }
    }

    private void registerSetStillCaptureMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetStillCaptureModeAction.isSupportAction(controller)) {
            map.put(Actions.SET_STILL_CAPTURE_MODE, () -> createSetStillCaptureModeAction(controller));
        } else {
            map.remove(Actions.SET_STILL_CAPTURE_MODE);
        }
    }

    private void registerSetToneMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetToneModeAction.isSupportAction(controller)) {
            map.put(Actions.SET_TONE_MODE, () -> createSetToneModeAction(controller));
        } else {
            map.remove(Actions.SET_TONE_MODE);
        }
    }

    /**
     * SET_TRANSFER_LIST_LOCK is decided independently of GET_TRANSFER_LIST.
     */
    private void registerSetTransferListLock(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetTransferListLockAction.isSupportAction(controller)) {
            map.put(Actions.SET_TRANSFER_LIST_LOCK, () -> createSetTransferListLockAction(controller));
        } else {
            map.remove(Actions.SET_TRANSFER_LIST_LOCK);
        }
    }

    private void registerSetVibrationReduction(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetVibrationReductionAction.isSupportAction(controller)) {
            map.put(Actions.SET_VIBRATION_REDUCTION, () -> createSetVibrationReductionAction(controller));
        } else {
            map.remove(Actions.SET_VIBRATION_REDUCTION);
        }
    }

    private void registerSetWbAutoType(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetWbAutoTypeAction.isSupportAction(controller)) {
            map.put(Actions.SET_WB_AUTO_TYPE, () -> createSetWbAutoTypeAction(controller));
        } else {
            map.remove(Actions.SET_WB_AUTO_TYPE);
        }
    }

    private void registerSetWbColorTemp(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetWbColorTempAction.isSupportAction(controller)) {
            map.put(Actions.SET_WB_COLOR_TEMP, () -> createSetWbColorTempAction(controller));
        } else {
            map.remove(Actions.SET_WB_COLOR_TEMP);
        }
    }

    private void registerSetWmaSetting(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetWmaSettingAction.isSupportAction(controller)) {
            map.put(Actions.SET_WMA_SETTING, () -> createSetWmaSettingAction(controller));
        } else {
            map.remove(Actions.SET_WMA_SETTING);
        }
    }

    /**
     * UPDATE_DATE_TIME depends only on UpdateDateTimeAction.isSupportAction.
     */
    private void registerUpdateDateTime(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (UpdateDateTimeAction.isSupportAction(controller)) {
            map.put(Actions.UPDATE_DATE_TIME, () -> createUpdateDateTimeAction(controller));
        } else {
            map.remove(Actions.UPDATE_DATE_TIME);
        }
    }

    /**
     * ZZOOM_DRIVE is decided separately from the ZOOM_WIDE/ZOOM_TELE pair, with its own class and
     * check.
     */
    private void registerZZoomDrive(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (ZZoomDriveAction.isSupportAction(controller)) {
            map.put(Actions.ZZOOM_DRIVE, () -> createZZoomDriveAction(controller));
        } else {
            map.remove(Actions.ZZOOM_DRIVE);
        }
    }

    /**
     * One ZoomAction.isSupportAction result decides both zoom keys. The two factories differ only
     * in the ZoomType they pass.
     */
    private void registerZoom(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (ZoomAction.isSupportAction(controller)) {
            // ZOOM_WIDE and ZOOM_TELE are always put or removed together.
            map.put(Actions.ZOOM_WIDE, () -> createZoomWideAction(controller));
            map.put(Actions.ZOOM_TELE, () -> createZoomTeleAction(controller));
        } else {
            map.remove(Actions.ZOOM_WIDE);
            map.remove(Actions.ZOOM_TELE);
        }
    }

    private void registerSetFnumber(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetFnumberAction.isSupportAction(controller)) {
            map.put(Actions.SET_FNUMBER, () -> createSetFnumberAction(controller));
        } else {
            map.remove(Actions.SET_FNUMBER);
        }
    }

    private void registerSetFwFileSendMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetFwFileSendModeAction.isSupportAction(controller)) {
            map.put(Actions.SET_FW_FILE_SEND_MODE, () -> createSetFwFileSendModeAction(controller));
        } else {
            map.remove(Actions.SET_FW_FILE_SEND_MODE);
        }
    }

    /**
     * SET_ISO requires canSetIso. Because of &&, the CameraModelDb lookup is made only when
     * SetIsoAction.isSupportAction returns true.
     */
    private void registerSetIso(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetIsoAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canSetIso()) {
            map.put(Actions.SET_ISO, () -> createSetIsoAction(controller));
        } else {
            map.remove(Actions.SET_ISO);
        }
    }

    private void registerSetIsoAutoControl(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetIsoAutoControlAction.isSupportAction(controller)) {
            map.put(Actions.SET_ISO_AUTO_CONTROL, () -> createSetIsoAutoControlAction(controller));
        } else {
            map.remove(Actions.SET_ISO_AUTO_CONTROL);
        }
    }

    /**
     * SET_ISO_AUTO_HIGH_LIMIT uses controller.getModelName() for the lookup, which resolves to
     * modelName when the controller is this registry.
     */
    private void registerSetIsoAutoHighLimit(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetIsoAutoHighLimitAction.isSupportAction(controller) && CameraModelDb.getModelInfo(controller.getModelName()).canSetIsoAutoHighLimit()) {
            map.put(Actions.SET_ISO_AUTO_HIGH_LIMIT, () -> createSetIsoAutoHighLimitAction(controller));
        } else {
            map.remove(Actions.SET_ISO_AUTO_HIGH_LIMIT);
        }
    }

    /**
     * SET_ISO_AUTO_SHUTTER_TIME requires canSetIsoAutoShutterTime for the stored model.
     */
    private void registerSetIsoAutoShutterTime(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetIsoAutoShutterTimeAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canSetIsoAutoShutterTime()) {
            map.put(Actions.SET_ISO_AUTO_SHUTTER_TIME, () -> createSetIsoAutoShutterTimeAction(controller));
        } else {
            map.remove(Actions.SET_ISO_AUTO_SHUTTER_TIME);
        }
    }

    private void registerSetLiveViewSelector(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetLiveViewSelectorAction.isSupportAction(controller)) {
            map.put(Actions.SET_LIVE_VIEW_SELECTOR, () -> createSetLiveViewSelectorAction(controller));
        } else {
            map.remove(Actions.SET_LIVE_VIEW_SELECTOR);
        }
    }

    /**
     * SET_LOW_LIGHT_AF needs canSetLowLightAf, a different flag from the one that gates the
     * getter.
     */
    private void registerSetLowLightAf(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetLowLightAFAction.isSupportAction(controller) && CameraModelDb.getModelInfo(modelName).canSetLowLightAf()) {
            map.put(Actions.SET_LOW_LIGHT_AF, () -> createSetLowLightAFAction(controller));
        } else {
            map.remove(Actions.SET_LOW_LIGHT_AF);
        }
    }

    /**
     * SET_MOVIE_AF_AREA_MODE has no model flag and depends only on
     * SetMovieAFAreaModeAction.isSupportAction.
     */
    private void registerSetMovieAfAreaMode(CameraController controller, Map<Actions, Callable<Action>> map) {
        if (SetMovieAFAreaModeAction.isSupportAction(controller)) {
            map.put(Actions.SET_MOVIE_AF_AREA_MODE, () -> createSetMovieAFAreaModeAction(controller));
        } else {
            map.remove(Actions.SET_MOVIE_AF_AREA_MODE);
        }
    }

    /**
     * A static setter with no notifier, used for SET_WMA_SETTING.
     */
    private static Action createSetWmaSettingAction(CameraController controller) {
        return new SetWmaSettingAction(controller);
    }

    /**
     * Used together with createEndAutoTransferAction, because registerAutoTransfer puts both keys
     * in the same branch.
     */
    private static Action createStartAutoTransferAction(CameraController controller) {
        return new StartAutoTransferAction(controller);
    }

    private static Action createEndAutoTransferAction(CameraController controller) {
        return new EndAutoTransferAction(controller);
    }

    private static Action createUpdateDateTimeAction(CameraController controller) {
        return new UpdateDateTimeAction(controller);
    }

    /**
     * Backs UPDATE_LOCATION. DISABLE_LOCATION has its own factory and check.
     */
    private static Action createUpdateLocationAction(CameraController controller) {
        return new UpdateLocationAction(controller);
    }

    private static Action createUpdateLssCurrentDateTimeAction(CameraController controller) {
        return new UpdateLssCurrentDateTimeAction(controller);
    }

    /**
     * Backs ZZOOM_DRIVE and takes only the controller, unlike the zoom factories, which add a
     * ZoomType.
     */
    private static Action createZZoomDriveAction(CameraController controller) {
        return new ZZoomDriveAction(controller);
    }

    /**
     * Same class as the tele factory. Only the WIDE ZoomType argument differs.
     */
    private static Action createZoomWideAction(CameraController controller) {
        return new ZoomAction(controller, ZoomAction.ZoomType.WIDE);
    }

    /**
     * Same class as the wide factory. Only the TELE ZoomType argument differs.
     */
    private static Action createZoomTeleAction(CameraController controller) {
        return new ZoomAction(controller, ZoomAction.ZoomType.TELE);
    }

    /**
     * Returns the stored field, which is null until a non-null name has been supplied. The
     * register methods that call controller.getModelName() receive this value when updateActions
     * passes this.
     */
    @Override
    public String getModelName() {
        return modelName;
    }
}
