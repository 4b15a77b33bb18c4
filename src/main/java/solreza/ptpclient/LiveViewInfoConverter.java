/*
 * Converts camera data into live-view info objects in two formats: parseLiveViewInfo creates an
 * instance from a DeviceInfo and then fills it, while parseVer00000Info builds the older format
 * directly from a DataBuffer. Filling copies each source value into a setter, masks some values to
 * their low 8 or 16 bits, and turns raw byte codes into enum constants through small private
 * switch helpers. Every helper has a default branch, so an unknown code maps to a fallback
 * constant instead of failing. The class holds no state, and all of its methods are static.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.liveview.models.LiveViewInfo;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.models.LiveViewInfoVer00000;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.models.LiveViewInfoVer10000;

public abstract class LiveViewInfoConverter {

    /**
     * Only a LiveViewInfoVer10000 is filled; any other subtype, or null, fails the instanceof
     * check and is left untouched.
     */
    public static void populateInfo(LiveViewInfo liveViewInfo, DeviceInfo deviceInfo) {
        if (liveViewInfo instanceof LiveViewInfoVer10000) {
            LiveViewInfoVer10000 ver10000 = (LiveViewInfoVer10000) liveViewInfo;
            populateVer10000(ver10000, deviceInfo);
        }
    }

    /**
     * Only 1 means driving; 0 and every other byte, negative ones included, give STILL.
     */
    private static LiveViewInfo.FocusDrive toFocusDrive(byte data) {
        switch (data) {
            case 1:
                return LiveViewInfo.FocusDrive.DRIVING;
            default:
                return LiveViewInfo.FocusDrive.STILL;
        }
    }

    /**
     * Copies values one by one in a fixed order; getLevelInfo() must return a non-null object,
     * since its setters are called on it directly.
     */
    public static void populateVer10000(LiveViewInfoVer10000 liveViewInfo, DeviceInfo deviceInfo) {
        // Masking with 0xFFFF keeps only the low 16 bits, so -1 becomes 65535.
        liveViewInfo.setMajorVersion(deviceInfo.getProtocolVersion() & 0xFFFF);
        liveViewInfo.setMinorVersion(deviceInfo.getSubVersion() & 0xFFFF);
        liveViewInfo.setJpegSize(deviceInfo.getShotCountLimit(), deviceInfo.getMinimumIso());
        liveViewInfo.setWholeSize(deviceInfo.getImageWidth(), deviceInfo.getImageHeight());
        liveViewInfo.setDisplayArea(deviceInfo.getZoomPosition(), deviceInfo.getFocusPosition(), deviceInfo.getExposureTime(), deviceInfo.getApertureValue());
        liveViewInfo.setImageCompression(toImageCompression(deviceInfo.getAutoExposureMode()));
        // Here and below, a boolean flag is true only for exactly 0x01; any other value, 2
        // included, gives false.
        liveViewInfo.setFocusAbilityState(deviceInfo.getWhiteBalance() == 0x01);
        liveViewInfo.setFocusDrive(toFocusDrive(deviceInfo.getMeteringMode()));
        liveViewInfo.setFocusState(toFocusState(deviceInfo.getExposureMode()));
        liveViewInfo.setAfMode(toAfMode(deviceInfo.getBrightness()));
        // Masking with 0xFF keeps only the low 8 bits, so -56 becomes 200.
        liveViewInfo.setAfNumber(deviceInfo.getFrameCount() & 0xFF);
        liveViewInfo.setAfFacialIndex(deviceInfo.getSensorCount() & 0xFF);
        liveViewInfo.setTrackingStatus(toTrackingStatus(deviceInfo.getFocusAssistMode()));
        // For protocol version 2, the number of areas added is capped by both the masked frame
        // count and the array length: a frame count of 3 with 5 areas adds 3, and 7 with 5 areas
        // adds 5. Other versions add every area in the array.
        if (deviceInfo.getProtocolVersion() == 0x02) {
            DeviceInfo.FocusArea[] focusAreas = deviceInfo.getFocusAreas();
            int areaCount = Math.min(deviceInfo.getFrameCount() & 0xFF, focusAreas.length);
            for (int i = 0; i < areaCount; i++) {
                liveViewInfo.addAfArea(new LiveViewInfo.Area(
                        focusAreas[i].getTop(),
                        focusAreas[i].getLeft(),
                        focusAreas[i].getBottom(),
                        focusAreas[i].getRight()
                ));
            }
        } else {
            for (DeviceInfo.FocusArea focusArea : deviceInfo.getFocusAreas()) {
                liveViewInfo.addAfArea(new LiveViewInfo.Area(
                        focusArea.getTop(),
                        focusArea.getLeft(),
                        focusArea.getBottom(),
                        focusArea.getRight()
                ));
            }
        }
        liveViewInfo.setMoveRecRemainingTime(deviceInfo.getFileSize());
        liveViewInfo.setVolume(deviceInfo.getContrast(), deviceInfo.getSaturation(), deviceInfo.getSharpness(), deviceInfo.getHue());
        liveViewInfo.setMoveRecState(deviceInfo.getQuality() == 0x01);
        liveViewInfo.setSyncRecordStatus(toSyncRecordStatus(deviceInfo.getFrameCount2()));
        liveViewInfo.setTimeCodeStatus(deviceInfo.getTint() == 0x01);
        DeviceInfo.ColorCoefficients colorCoefficients = deviceInfo.getColorCoefficients();
        liveViewInfo.setTimeCode(colorCoefficients.getFirst(), colorCoefficients.getSecond(), colorCoefficients.getThird(), colorCoefficients.getFourth());
        liveViewInfo.setCountDownTime(deviceInfo.getShootingMode() & 0xFFFF);
        liveViewInfo.setSpotWhiteBalance(toSpotWhiteBalance(deviceInfo.getFlashCompensation()));
        liveViewInfo.setRotationDirection(toRotationDirection(deviceInfo.getFlashMode()));
        liveViewInfo.getLevelInfo().setAngle(deviceInfo.getMinimumIso2());
        liveViewInfo.getLevelInfo().setPitching(deviceInfo.getRemainingShots());
        liveViewInfo.getLevelInfo().setYawing(deviceInfo.getElapsedTime());
        liveViewInfo.setWhiteBalanceUse(deviceInfo.getVignetting() == 0x01);
        liveViewInfo.setJpegData(deviceInfo.getPayload());
    }

    /**
     * The shifted protocol version is ANDed with the sub version, so protocol 1 with sub version
     * 0x1F gives 0x10. Every case, default included, returns a new LiveViewInfoVer10000, so the
     * key does not change the result.
     */
    public static LiveViewInfo createLiveViewInfo(DeviceInfo deviceInfo) {
        int version = (deviceInfo.getProtocolVersion() << 4) & deviceInfo.getSubVersion();
        switch (version) {
            case 0x10:
            case 0x20:
            default:
                return new LiveViewInfoVer10000();
        }
    }

    /**
     * Because creation always yields a Ver10000 instance, populateInfo's type check always passes
     * and the result is always filled.
     */
    public static LiveViewInfo parseLiveViewInfo(DeviceInfo deviceInfo) {

        LiveViewInfo liveViewInfo = createLiveViewInfo(deviceInfo);
        populateInfo(liveViewInfo, deviceInfo);

        return liveViewInfo;
    }

    /**
     * Fills the older format in one pass from DataBuffer getters, without going through
     * createLiveViewInfo or populateInfo, and returns a new object on each call.
     */
    public static LiveViewInfoVer00000 parseVer00000Info(DataBuffer data) {
        LiveViewInfoVer00000 ver00000 = new LiveViewInfoVer00000();
        ver00000.setJpegSize(data.getJpegWidth(), data.getJpegHeight());
        ver00000.setWholeSize(data.getWholeWidth(), data.getWholeHeight());
        ver00000.setDisplayArea(data.getDisplayLeft(), data.getDisplayTop(), data.getDisplayRight(), data.getDisplayBottom());
        ver00000.setAfArea(data.getAfAreaTop(), data.getAfAreaLeft(), data.getAfAreaBottom(), data.getAfAreaRight());
        ver00000.setSelectedFocusArea(data.getSelectedFocusArea() & 0xFF);
        ver00000.setRotationDirection(toRotationDirection(data.getRotationDirection()));
        ver00000.setFocusDrive(toFocusDrive(data.getFocusDrive()));
        ver00000.setZoomDrive(toZoomDrive(data.getZoomDrive()));
        ver00000.setCountDownTime(data.getCountDownTime() & 0xFFFF);
        ver00000.setFocusState(toFocusState(data.getFocusState()));
        ver00000.setFocusAbilityState(data.getFocusAbilityState() == 0x01);
        ver00000.getLevelInfo().setAngle(data.getAngle());
        ver00000.getLevelInfo().setPitching(data.getPitching());
        ver00000.getLevelInfo().setYawing(data.getYawing());
        ver00000.setMoveRecRemainingTime(data.getMoveRecRemainingTime());
        ver00000.setMoveRecState(data.getMoveRecState() == 0x01);
        // Uses the separate V00 mapping, which maps 1, 2 and all other codes exactly as
        // toSyncRecordStatus does, so editing one mapping leaves the other unchanged.
        ver00000.setSyncRecordStatus(toSyncRecordStatusV00(data.getSyncRecordStatus()));
        // Here the AF mode is a boolean that is true only for 0x01, whereas the Ver10000 path maps
        // the byte to an AfMode enum.
        ver00000.setAfMode(data.getAfMode() == 0x01);
        ver00000.setFacialRecognitionNumber(data.getFacialRecognitionNumber() & 0xFF);
        ver00000.setAfFacialIndex(data.getAfFacialIndex() & 0xFF);
        for (DataBuffer.Region area : data.getAfAreas()) {
            // Regions are passed as left, top, width, height, unlike the top, left, bottom, right
            // order used for DeviceInfo focus areas.
            ver00000.addAfArea(new LiveViewInfo.Area( area.getLeft(), area.getTop(), area.getWidth(), area.getHeight()));
        }
        ver00000.setVolume(data.getVolumeFirst(), data.getVolumeSecond(), data.getVolumeThird(), data.getVolumeFourth());
        ver00000.setWhiteBalanceUse(data.getWhiteBalanceUse() == 0x01);
        ver00000.setSpotWhiteBalance(toSpotWhiteBalance(data.getSpotWhiteBalance()));
        ver00000.setJpegData(data.getJpegData());
        return ver00000;
    }

    /**
     * 0 gives OTHER, 1 gives FACIAL, and any other byte, such as 2 or -1, gives AUTO_AREA.
     */
    private static LiveViewInfoVer10000.AfMode toAfMode(byte data) {
        switch (data) {
            case 0:
                return LiveViewInfoVer10000.AfMode.OTHER;
            case 1:
                return LiveViewInfoVer10000.AfMode.FACIAL;
            default:
                return LiveViewInfoVer10000.AfMode.AUTO_AREA;
        }
    }

    /**
     * 0x00 shares the default branch, so both it and any unknown code give UNKNOWN.
     */
    private static LiveViewInfo.FocusState toFocusState(byte data) {
        switch (data) {
            case 0x01:
                return LiveViewInfo.FocusState.DEVIATED;
            case 0x02:
                return LiveViewInfo.FocusState.MATCH;
            case 0x00:
            default:
                return LiveViewInfo.FocusState.UNKNOWN;
        }
    }

    /**
     * Codes 1 to 5 select specific settings; 0 and anything outside 1 to 5 fall back to
     * BASIC_SIZE_PRIORITY.
     */
    private static LiveViewInfoVer10000.ImageCompression toImageCompression(byte data) {
        switch (data) {
            case 1:
                return LiveViewInfoVer10000.ImageCompression.BASIC_QUALITY_PRIORITY;
            case 2:
                return LiveViewInfoVer10000.ImageCompression.NORMAL_SIZE_PRIORITY;
            case 3:
                return LiveViewInfoVer10000.ImageCompression.NORMAL_QUALITY_PRIORITY;
            case 4:
                return LiveViewInfoVer10000.ImageCompression.FINE_SIZE_PRIORITY;
            case 5:
                return LiveViewInfoVer10000.ImageCompression.FINE_QUALITY_PRIORITY;
            default:
                return LiveViewInfoVer10000.ImageCompression.BASIC_SIZE_PRIORITY;
        }
    }

    /**
     * 1 gives counter-clockwise, 2 clockwise and 3 upside down; 0 and any other byte give
     * NO_ROTATION. Both formats use this mapping.
     */
    private static LiveViewInfo.RotationDirection toRotationDirection(byte data) {
        switch (data) {
            case 0x01:
                return LiveViewInfo.RotationDirection.COUNTER_CLOCKWISE;
            case 0x02:
                return LiveViewInfo.RotationDirection.CLOCKWISE;
            case 0x03:
                return LiveViewInfo.RotationDirection.UPSIDE_DOWN;
            default:
                return LiveViewInfo.RotationDirection.NO_ROTATION;
        }
    }

    /**
     * Only the Ver00000 path uses this; 1 gives DRIVING and every other byte gives STILL.
     */
    private static LiveViewInfoVer00000.ZoomDrive toZoomDrive(byte data) {
        switch (data) {
            case 0x01:
                return LiveViewInfoVer00000.ZoomDrive.DRIVING;
            default:
                return LiveViewInfoVer00000.ZoomDrive.STILL;
        }
    }

    /**
     * Codes 1 to 4 are the active states; 0 and any unknown code give OFF. Both formats share this
     * mapping.
     */
    private static LiveViewInfo.SpotWhiteBalance toSpotWhiteBalance(byte data) {
        switch (data) {
            case 1:
                return LiveViewInfo.SpotWhiteBalance.WAITING;
            case 2:
                return LiveViewInfo.SpotWhiteBalance.GETTING;
            case 3:
                return LiveViewInfo.SpotWhiteBalance.SUCCESS;
            case 4:
                return LiveViewInfo.SpotWhiteBalance.FAILED;
            case 0:
            default:
                return LiveViewInfo.SpotWhiteBalance.OFF;
        }
    }

    private static LiveViewInfo.SyncRecordStatus toSyncRecordStatusV00(byte data) {
        switch (data) {
            case 1:
                return LiveViewInfo.SyncRecordStatus.WAITING_SYNC_RECORDING;
            case 2:
                return LiveViewInfo.SyncRecordStatus.SYNC_RECORDING;
            default:
                return LiveViewInfo.SyncRecordStatus.NO_SYNC_RECORD;
        }
    }

    /**
     * This is the Ver10000 mapping: 1 gives WAITING_SYNC_RECORDING, 2 gives SYNC_RECORDING, and
     * any other code gives NO_SYNC_RECORD.
     */
    private static LiveViewInfo.SyncRecordStatus toSyncRecordStatus(byte data) {
        switch (data) {
            case 1:
                return LiveViewInfo.SyncRecordStatus.WAITING_SYNC_RECORDING;
            case 2:
                return LiveViewInfo.SyncRecordStatus.SYNC_RECORDING;
            default:
                return LiveViewInfo.SyncRecordStatus.NO_SYNC_RECORD;
        }
    }

    /**
     * 1 gives SELECTED, 2 gives TRACKING, and 0 or any unknown code gives WAITING.
     */
    private static LiveViewInfoVer10000.TrackingStatus toTrackingStatus(byte data) {
        switch (data) {
            case 1:
                return LiveViewInfoVer10000.TrackingStatus.SELECTED;
            case 2:
                return LiveViewInfoVer10000.TrackingStatus.TRACKING;
            default:
                return LiveViewInfoVer10000.TrackingStatus.WAITING;
        }
    }
}
