/*
 * Converts a ptp client LiveViewInfo into the backend's camera live-view entities. The static
 * toLiveViewDetailCommon copies sizes, areas, volume and level data field by field, and maps each
 * enum through a private switch helper. Subclasses supply toLiveViewDetail for the full detail
 * type. Each enum helper throws IllegalArgumentException carrying the constant's name for any
 * value it does not list, so a new LiveViewInfo constant must be added to the matching helper.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewArea;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewDetail;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewDetailCommon;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewFocusDrive;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewFocusState;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewLevelInfo;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewRotationDirection;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewSize;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewSpotWhiteBalance;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewSyncRecording;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewVolume;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.LevelInfo;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.models.LiveViewInfo;

import java.util.ArrayList;

public abstract class LiveViewInfoConverter2 {
    public abstract CameraLiveViewDetail toLiveViewDetail(LiveViewInfo liveViewInfo);

    /**
     * Expects liveViewInfo and every nested object it reads to be non-null: sizes, display area,
     * level info, volume, the AF area list and each enum. A null fails with NullPointerException,
     * and a switch on a null enum does too.
     */
    public static CameraLiveViewDetailCommon toLiveViewDetailCommon(LiveViewInfo liveViewInfo) {
        // The JPEG size comes first and the whole size second, matching their positions in the
        // CameraLiveViewDetailCommon constructor.
        CameraLiveViewSize cameraLiveViewSize = new CameraLiveViewSize(liveViewInfo.getJpegSize().getWidth(), liveViewInfo.getJpegSize().getHeight());
        CameraLiveViewSize cameraLiveViewSize2 = new CameraLiveViewSize(liveViewInfo.getWholeSize().getWidth(), liveViewInfo.getWholeSize().getHeight());
        // Flattens an area into width, height, centre x and centre y; AF areas below use the same
        // order.
        CameraLiveViewArea cameraLiveViewArea = new CameraLiveViewArea(liveViewInfo.getDisplayArea().getSize().getWidth(), liveViewInfo.getDisplayArea().getSize().getHeight(), liveViewInfo.getDisplayArea().getCenterPoint().getPosX(), liveViewInfo.getDisplayArea().getCenterPoint().getPosY());
        CameraLiveViewRotationDirection rotationDirection = toRotationDirection(liveViewInfo.getRotationDirection());
        CameraLiveViewFocusDrive focusDrive = toFocusDrive(liveViewInfo.getFocusDrive());
        int countDownTime = liveViewInfo.getCountDownTime();
        CameraLiveViewFocusState focusState = toFocusState(liveViewInfo.getFocusState());
        boolean isFocusAbilityState = liveViewInfo.isFocusAbilityState();
        CameraLiveViewLevelInfo levelInfo = toLevelInfo(liveViewInfo.getLevelInfo());
        int moveRecRemainingTime = liveViewInfo.getMoveRecRemainingTime();
        boolean isMoveRecState = liveViewInfo.isMoveRecState();
        // AF areas keep their source order, and an empty source list gives an empty list.
        ArrayList<CameraLiveViewArea> arrayList = new ArrayList<>();
        for (LiveViewInfo.Area area : liveViewInfo.getAfAreas()) {
            arrayList.add(new CameraLiveViewArea(area.getSize().getWidth(), area.getSize().getHeight(), area.getCenterPoint().getPosX(), area.getCenterPoint().getPosY()));
        }
        // Volume arguments run peak left, peak right, current left, current right.
        CameraLiveViewVolume cameraLiveViewVolume = new CameraLiveViewVolume(liveViewInfo.getVolume().getPeakL(), liveViewInfo.getVolume().getPeakR(), liveViewInfo.getVolume().getNowL(), liveViewInfo.getVolume().getNowR());
        boolean isWhiteBalanceUse = liveViewInfo.isWhiteBalanceUse();
        CameraLiveViewSpotWhiteBalance spotWhiteBalance = toSpotWhiteBalance(liveViewInfo.getSpotWhiteBalance());
        CameraLiveViewSyncRecording syncRecording = toSyncRecording(liveViewInfo.getSyncRecordStatus());
        // All arguments are positional, so their order must match the constructor exactly.
        return new CameraLiveViewDetailCommon(cameraLiveViewSize, cameraLiveViewSize2, cameraLiveViewArea, rotationDirection, focusDrive, countDownTime, focusState, isFocusAbilityState, levelInfo, moveRecRemainingTime, isMoveRecState, arrayList, cameraLiveViewVolume, isWhiteBalanceUse, spotWhiteBalance, syncRecording);
    }

    private static CameraLiveViewFocusState toFocusState(LiveViewInfo.FocusState focusState) {
        switch (focusState) {
            case UNKNOWN:
                return CameraLiveViewFocusState.UNKNOWN;
            case MATCH:
                return CameraLiveViewFocusState.MATCH;
            case DEVIATED:
                return CameraLiveViewFocusState.DEVIATED;
            default:
                // The exception message is just the unmapped constant's name, as in every helper
                // here.
                StringBuilder sb = new StringBuilder();
                sb.append(focusState.name());
                throw new IllegalArgumentException(sb.toString());
        }
    }

    private static CameraLiveViewRotationDirection toRotationDirection(LiveViewInfo.RotationDirection rotationDirection) {
        switch (rotationDirection) {
            case NO_ROTATION:
                return CameraLiveViewRotationDirection.NO_ROTATION;
            case CLOCKWISE:
                return CameraLiveViewRotationDirection.CLOCKWISE;
            case UPSIDE_DOWN:
                return CameraLiveViewRotationDirection.UPSIDE_DOWN;
            case COUNTER_CLOCKWISE:
                return CameraLiveViewRotationDirection.COUNTER_CLOCKWISE;
            default:
                StringBuilder sb = new StringBuilder();
                sb.append(rotationDirection.name());
                throw new IllegalArgumentException(sb.toString());
        }
    }

    private static CameraLiveViewFocusDrive toFocusDrive(LiveViewInfo.FocusDrive focusDrive) {
        switch (focusDrive) {
            case DRIVING:
                return CameraLiveViewFocusDrive.DRIVING;
            case STILL:
                return CameraLiveViewFocusDrive.STILL;
            default:
                StringBuilder sb = new StringBuilder();
                sb.append(focusDrive.name());
                throw new IllegalArgumentException(sb.toString());
        }
    }

    /**
     * Copies three flag-and-value pairs (angle, pitching, yawing) with no enum mapping, so nothing
     * here throws except on null.
     */
    private static CameraLiveViewLevelInfo toLevelInfo(LevelInfo levelInfo) {
        return new CameraLiveViewLevelInfo(levelInfo.isAngle(), levelInfo.getAngle(), levelInfo.isPitching(), levelInfo.getPitching(), levelInfo.isYawing(), levelInfo.getYawing());
    }

    private static CameraLiveViewSpotWhiteBalance toSpotWhiteBalance(LiveViewInfo.SpotWhiteBalance spotWhiteBalance) {
        switch (spotWhiteBalance) {
            case OFF:
                return CameraLiveViewSpotWhiteBalance.OFF;
            case WAITING:
                return CameraLiveViewSpotWhiteBalance.WAITING;
            case GETTING:
                return CameraLiveViewSpotWhiteBalance.GETTING;
            case SUCCESS:
                return CameraLiveViewSpotWhiteBalance.SUCCESS;
            case FAILED:
                return CameraLiveViewSpotWhiteBalance.FAILED;
            default:
                StringBuilder sb = new StringBuilder();
                sb.append(spotWhiteBalance.name());
                throw new IllegalArgumentException(sb.toString());
        }
    }

    /**
     * The only helper that renames values: NO_SYNC_RECORD becomes IMPOSSIBLE,
     * WAITING_SYNC_RECORDING becomes WAITING, and SYNC_RECORDING becomes RECORDING.
     */
    private static CameraLiveViewSyncRecording toSyncRecording(LiveViewInfo.SyncRecordStatus syncRecordStatus) {
        switch (syncRecordStatus) {
            case NO_SYNC_RECORD:
                return CameraLiveViewSyncRecording.IMPOSSIBLE;
            case WAITING_SYNC_RECORDING:
                return CameraLiveViewSyncRecording.WAITING;
            case SYNC_RECORDING:
                return CameraLiveViewSyncRecording.RECORDING;
            default:
                StringBuilder sb = new StringBuilder();
                sb.append(syncRecordStatus.name());
                throw new IllegalArgumentException(sb.toString());
        }
    }
}
