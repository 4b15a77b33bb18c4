/*
 * Integer codes shared inside the camera layer: object format values, bulb and zoom commands,
 * release, prohibition and property identifiers, image size choices and request outcomes. Values
 * in different groups overlap, so a number only has meaning together with the group it is read
 * against.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct;

/**
 * This is constants class for internal.<br>
 */
public class NkLConstructs {
    /**
     * Bulb exposure commands: 1 starts and 2 stops.
     */
    public static final int NKL_BULB_START = 0x0001;
    public static final int NKL_BULB_STOP = 0x0002;
    /**
     * Object format codes compared against the format reported for a camera object.
     */
    public static final int NKL_FORMAT_ASSOCIATION = 0x3001;
    public static final int NKL_FORMAT_DPOF = 0x3006;
    public static final int NKL_FORMAT_EXIF_JPEG = 0x3801;
    public static final int NKL_FORMAT_JFIF = 0x3808;
    public static final int NKL_FORMAT_MOV = 0x300D;
    public static final int NKL_FORMAT_MP4 = 0x300B;
    /**
     * As a Java int this literal is negative (-18046), so compare it to the full 32-bit value and
     * never to an unsigned or widened copy.
     */
    public static final int NKL_FORMAT_MP4_ODM = 0xFFFFB982;
    public static final int NKL_FORMAT_SCRIPT = 0x3002;
    public static final int NKL_FORMAT_TIFF = 0x380D;
    public static final int NKL_FORMAT_UNDEFINED = 0x3000;
    public static final int NKL_FORMAT_UNKNOWN_IMAGE = 0x3800;
    public static final int NKL_FORMAT_WAV = 0x3008;
    public static final int NKL_ASSOCIATION_GENERIC_FOLDER = 0x0001;
    public static final int NKL_GETIMG_MOVIE = 0x00000010;

    public static final int NkL_CAMERA_TYPE_COMPACT = 0x0001;

    public static final int NkL_CAMERA_TYPE_DSLR = 0x0000;
    /**
     * Passing -1 asks for directories on all slots instead of one slot number.
     */
    public static final int NKL_GET_DIRECTORY_ALL_SLOTS = -1;
    public static final int NKL_MODE_CAMERA = 0x0000;
    public static final int NKL_MODE_HOST = 0x0001;
    public static final int NKL_NORMAL_RELEASE = 0x0000;
    /**
     * Prohibition values are single-bit flags that combine with OR, e.g. low battery 0x00000100
     * plus no card 0x00004000 gives 0x00004100. Test each one with a bitwise AND.
     */
    public static final int NKL_NOT_PROHIBITION = 0x00000000;
    public static final int NKL_PROHIBITION_NOT_ZOOM_LING = 0x01000000;
    public static final int NKL_PROHIBITION_HIGHTEMPERATURE = 0x00020000;
    public static final int NKL_PROHIBITION_LENS_F_NUMBER = 0x00000020;
    public static final int NKL_PROHIBITION_LENS_NOT_MANUAL = 0x00000800;
    public static final int NKL_PROHIBITION_LOW_BATTERY = 0x00000100;
    public static final int NKL_PROHIBITION_NO_CARD = 0x00004000;
    public static final int NKL_PROHIBITION_SEQUENCE_ERROR = 0x00000004;
    public static final int NKL_PROHIBITION_TTL_ERROR = 0x00000200;
    /**
     * Request outcomes: 0 failed, 1 succeeded, 2 busy.
     */
    public static final int NKL_PTP_REQUEST_BUSY = 2;
    public static final int NKL_PTP_REQUEST_FAILED = 0;
    public static final int NKL_PTP_REQUEST_SUCCESS = 1;
    /**
     * Property identifiers numbered 1 to 12, each distinct.
     */
    public static final int NKL_PROP_BATTERY_LEVEL = 12;
    public static final int NKL_PROP_COMPRESSION_SETTING = 7;
    public static final int NKL_PROP_EXPOSURE_PROGRAM_MODE = 6;
    public static final int NKL_PROP_EXPOSURE_REMAINING = 4;
    public static final int NKL_PROP_EXTERNAL_DC_IN = 11;
    public static final int NKL_PROP_FOCUS_MODE = 8;
    public static final int NKL_PROP_LENS_SORT = 10;
    public static final int NKL_PROP_LIVEVIEW_PROHIBITION_CONDITION = 9;
    public static final int NKL_PROP_RETRACTABLE_LENS_WARNING = 1;
    public static final int NKL_PROP_SHUTTER_SPEED = 2;
    public static final int NKL_PROP_SLOT2_IMAGE_SAVE_MODE = 3;
    public static final int NKL_PROP_WARNING_STATUS = 5;
    /**
     * Image size and thumbnail choices reuse values: full HD and large thumbnail are both 1, and
     * original image and normal thumbnail are both 0, so the caller's context decides which one is
     * meant.
     */
    public static final int NKL_FULL_HD_IMAGE = 0x0001;
    public static final int NKL_LARGE_THUMBNAIL = 0x0001;
    public static final int NKL_LIVE_VIEW_RESULT_GENERAL_ERROR = 0x0002;
    public static final int NKL_LIVE_VIEW_RESULT_OK = 0x0001;
    public static final int NKL_LIVE_VIEW_RESULT_PROHIBITION_ERROR = 0x0003;
    public static final int NKL_NORMAL_THUMBNAIL = 0x0000;
    public static final int NKL_NO_ASSIGN_IMAGE = 0x0003;
    public static final int NKL_ORIGINAL_IMAGE = 0x0000;
    public static final int NKL_VGA_IMAGE = 0x0002;
    /**
     * This flag is the sign bit (Integer.MIN_VALUE), so a set-bit check must use (flags & X) != 0,
     * not a greater-than-zero test.
     */
    public static final int NKL_PROHIBITION_EXPOSUREMODESCENE = 0x80000000;
    public static final int NKL_PROHIBITION_BULB_TIME = 0x00200000;
    public static final int NKL_PROHIBITION_CAPTURE_COMMAND = 0x00008000;
    public static final int NKL_PROHIBITION_CARD_ERROR = 0x00080000;
    public static final int NKL_PROHIBITION_CARD_PROTECT = 0x00040000;
    public static final int NKL_PROHIBITION_CARD_UN_FORMAT = 0x00100000;
    /**
     * Resize targets: 1 for thumbnails over 700, 2 for full HD, 3 for VGA.
     */
    public static final int NKL_RESIZE_THUMB_OVER_700 = 0x0001;
    public static final int NKL_RESIZE_IMAGE_FULL_HD = 0x0002;
    public static final int NKL_RESIZE_IMAGE_VGA = 0x0003;
    public static final int NKL_ZOOM_TELEPHOTO = 0x0001;
    public static final int NKL_ZOOM_WIDE = 0x0000;
}
