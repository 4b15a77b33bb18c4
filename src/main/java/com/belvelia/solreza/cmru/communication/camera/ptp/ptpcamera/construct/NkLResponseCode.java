/*
 * Result codes passed to the response and notification callbacks. 1 means success and the other
 * values name a specific failure. Codes 1 to 29 form one continuous range, and 101 to 106 form a
 * second range of camera-state and live-view conditions.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct;

/**
 * This is constants class for NkLResponse/NkLNotify Interface.<br>
 */
public class NkLResponseCode {
    /**
     * Listed by name, not by value, so check the whole list for a clash before adding a number.
     */
    public static final int NKL_ACCESS_DENIED = 6;
    public static final int NKL_CAMERA_MODE_NOT_ADJUST_F_NUMBER = 25;
    public static final int NKL_CAMERA_STATUS_WARNING = 104;
    public static final int NKL_CANCEL = 26;
    public static final int NKL_DEVICE_BUSY = 7;
    public static final int NKL_DUST_REFERENCE_ERROR = 8;
    public static final int NKL_EXPOSURE_PROGRAM_MODE_NOT_MANUAL = 103;
    public static final int NKL_GENERAL_ERROR = 2;
    public static final int NKL_HARDWARE_ERROR = 9;
    public static final int NKL_INTERFACE_ERROR = 29;
    public static final int NKL_INVALID_DEVICE_PROP_VALUE = 12;
    public static final int NKL_INVALID_OBJECT_HANDLE = 11;
    public static final int NKL_INVALID_PARAMETER = 13;
    public static final int NKL_INVALID_PARENT_OBJECT = 14;
    public static final int NKL_INVALID_STATUS = 5;
    public static final int NKL_INVALID_STORAGE_ID = 10;
    public static final int NKL_LENS_SORT_ERROR = 105;
    public static final int NKL_LIVE_VIEW_PROHIBITION_CONDITION = 101;
    public static final int NKL_LOW_BATTERY_ERROR = 106;
    public static final int NKL_MIRROR_UP_SEQUENCE = 15;
    public static final int NKL_NOT_LIVE_VIEW = 18;
    public static final int NKL_NO_JPEG_PRESENT = 16;
    public static final int NKL_NO_THUMBNAIL_PRESENT = 17;
    public static final int NKL_OBJECT_WRITE_PROTECT = 19;
    /**
     * Same value, 1, that the disconnect thread passes as its result.
     */
    public static final int NKL_OK = 1;
    public static final int NKL_SESSION_ALREADY_OPEN = 4;
    public static final int NKL_SESSION_NOT_OPEN = 3;
    public static final int NKL_SHUTTER_SPEED_BULB = 21;
    public static final int NKL_SHUTTER_SPEED_TIME = 102;
    public static final int NKL_STORE_ERROR = 22;
    public static final int NKL_STORE_FULL = 27;
    public static final int NKL_STORE_NOT_AVAILABLE = 23;
    public static final int NKL_STORE_READ_ONLY = 28;
    public static final int NKL_STORE_UNFORMATTED = 24;
    public static final int NKL_WB_PRESET_ERROR = 20;

    /**
     * Private, so the class only serves as a holder of constants.
     */
    private NkLResponseCode() {

    }
}
