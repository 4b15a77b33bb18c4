/*
 * Defines the integer codes for events on the camera thread queue, listed by name rather than by
 * value. By value, the request codes run from 0 to 36. The codes from 37 to 41 are timeout, focus
 * and connection events, 42 is a device-ready timeout, 43 and 44 are the OK and NG responses, and
 * 45 is thread end. Each *_MAX name equals the first value above its group. Several names share
 * one value.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue;

public class NkLCameraEventCode {
    public static final int NKL_CHECK_DEVICE_INFO_TIMEOUT = 37;
    public static final int NKL_CHECK_EVENT_TIMEOUT = 39;
    /**
     * Shares 41 with NKL_INNER_EVENT_MAX, so a switch cannot give the two names separate cases,
     * and a test for 41 matches either name.
     */
    public static final int NKL_CONNECT_OUT = 41;
    /**
     * The highest other value is 45, so 46 is above every code here; an array of length 46 indexed
     * by code covers 0 to 45.
     */
    public static final int NKL_EVENT_CODE_MAX = 46;
    /**
     * Shares 42 with NKL_NOTIFY_DEVICE_READY_TIMEOUT.
     */
    public static final int NKL_EXTERNAL_EVENT_MAX = 42;
    public static final int NKL_FOCUS_END = 40;
    public static final int NKL_GET_LIVE_VIEW_IMAGE_TIMEOUT = 38;
    public static final int NKL_INNER_EVENT_MAX = 41;
    public static final int NKL_NOTIFY_DEVICE_READY_TIMEOUT = 42;
    public static final int NKL_NOTIFY_MAX = 43;
    public static final int NKL_REQ_CANCEL_GET_IMAGE = 34;
    public static final int NKL_REQ_CANCEL_RESERVED_IMAGE_TRANSFER = 25;
    public static final int NKL_REQ_CANCEL_SELECT_IMAGE_TRANSFER = 23;
    public static final int NKL_REQ_CHANGE_AF_AREA = 12;
    public static final int NKL_REQ_CHANGE_AF_MODE = 13;
    public static final int NKL_REQ_CHANGE_CAMERA_MODE = 3;
    public static final int NKL_REQ_CHANGE_ZOOM_RATIO = 14;
    public static final int NKL_REQ_CHECK_RELEASE_MODE = 35;
    public static final int NKL_REQ_CLOSE_SESSION = 2;
    public static final int NKL_REQ_DSC_INFO = 4;
    public static final int NKL_REQ_END_LIVE_VIEW = 6;
    public static final int NKL_REQ_END_TRANSFER = 33;
    /**
     * Equals NKL_CHECK_DEVICE_INFO_TIMEOUT, the lowest code that is not a request, so a check such
     * as code < 37 selects the request codes 0 through 36.
     */
    public static final int NKL_REQ_EVENT_MAX = 37;
    public static final int NKL_REQ_EXECUTE_RELEASE = 11;
    public static final int NKL_REQ_GET_DIRECTORY_LIST = 28;
    public static final int NKL_REQ_GET_DSC_CONDITION = 19;
    public static final int NKL_REQ_GET_IMAGE = 18;
    public static final int NKL_REQ_GET_IMAGE_LIST = 27;
    public static final int NKL_REQ_GET_NUM_OBJECT = 29;
    public static final int NKL_REQ_GET_OBJECT_INFO = 16;
    public static final int NKL_REQ_GET_SLOT_LIST = 15;
    public static final int NKL_REQ_GET_THUMBNAIL = 17;
    public static final int NKL_REQ_GET_TRANSFER_LIST = 22;
    public static final int NKL_REQ_GET_WMA_INFO = 20;
    public static final int NKL_REQ_INIT = 0;
    public static final int NKL_REQ_OPEN_SESSION = 1;
    public static final int NKL_REQ_PAUSE_LIVE_VIEW_IMAGE = 8;
    public static final int NKL_REQ_RESTART_LIVE_VIEW_IMAGE = 9;
    public static final int NKL_REQ_SET_WMA_INFO = 21;
    public static final int NKL_REQ_START_CHECK_DEVICE_INFO_CHANGE = 30;
    public static final int NKL_REQ_START_LIVE_VIEW = 5;
    public static final int NKL_REQ_START_LIVE_VIEW_IMAGE = 7;
    public static final int NKL_REQ_START_RESERVED_IMAGE_TRANSFER = 26;
    public static final int NKL_REQ_START_SELECT_IMAGE_TRANSFER = 24;
    public static final int NKL_REQ_START_TRANSFER = 32;
    public static final int NKL_REQ_STOP_CHECK_DEVICE_INFO_CHANGE = 31;
    public static final int NKL_REQ_STOP_LIVE_VIEW_IMAGE = 10;
    public static final int NKL_REQ_TERMINATE_CAPTURE = 36;
    public static final int NKL_RES_MAX = 45;
    public static final int NKL_RES_NG = 44;
    /**
     * Shares 43 with NKL_NOTIFY_MAX; NKL_RES_NG follows at 44.
     */
    public static final int NKL_RES_OK = 43;
    /**
     * Shares 45 with NKL_RES_MAX, so comparing against 45 cannot tell the two names apart.
     */
    public static final int NKL_THREAD_END = 45;
}
