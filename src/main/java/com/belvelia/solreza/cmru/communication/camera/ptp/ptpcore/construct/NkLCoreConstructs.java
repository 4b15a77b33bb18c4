/*
 * Defines the fixed numbers used on a PTP camera link, with Japanese labels for display or logs.
 * These cover byte widths and masks for decoding, wire data type codes, DevicePropDesc form flags,
 * internal event types, response codes, operation codes, device property codes and camera event
 * codes. Operation codes appear twice: as int NKL_ID_ values that key the label tables, and as
 * short NKL_ values that match their int twin only below 0x8000. Three SparseArray tables map
 * event types, operation codes and response codes to labels. The tables and the cache path are
 * built once, when the class is first initialized.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct;

import android.os.Environment;
import android.util.SparseArray;

import com.belvelia.solreza.cmru.ui.common.NkLImageInfo;

/**
 * Holds only static members and no methods. A read of a compile-time constant is inlined by the
 * compiler and does not initialize the class. The first use of a map or of the cache path does
 * initialize it, and that runs the table puts and the static block below.
 */
public class NkLCoreConstructs {

    /** Bits shift */
    public static final int NKL_BYTE_SHIFT = 8;
    /**
     * These equal the byte widths of Java short, int and long (2, 4 and 8). NKL_BYTE_SHIFT above
     * is one byte's width in bits, so shifting by it moves a value up one byte: 0x12 << 8 gives
     * 0x1200.
     */
    public static final int NKL_TYPE_SHORT = 2;
    public static final int NKL_TYPE_INT = 4;
    public static final int NKL_TYPE_LONG_L = 8;
    /**
     * This is twice the long width, 8 << 1 = 16 bytes, the size of a 128-bit field such as
     * NKL_DATA_TYPE_INT128. NKL_CONVERT_BIT_MASK below keeps the low 8 bits, so a sign-extended
     * byte becomes 0 to 255: (byte)0xF0 & 0xff is 240, not -16.
     */
    public static final int NKL_TYPE_LONG_H = NKL_TYPE_LONG_L << 1;

    /** convert bit */
    public static final int NKL_CONVERT_BIT_MASK = 0x00ff;

    /**
     * Form flags of a property description, declared as byte so they compare directly with a byte
     * from the stream. 0 means no constraint, 1 a range given as minimum, maximum and step, and 2
     * a list of allowed values. A flag outside 0 to 2 matches none of them.
     */
    public static final byte NKL_PROP_DATA_TYPE_NONE = 0;
    public static final byte NKL_PROP_DATA_TYPE_RANGE = 1;
    public static final byte NKL_PROP_DATA_TYPE_ENUM = 2;

    /** dataTypeの定義 */
    public static final int NKL_DATA_TYPE_UNDEF = 0x0000;
    /**
     * Scalar type codes run 0x0001 to 0x000A in signed/unsigned pairs, odd for signed and even for
     * unsigned: INT16 is 0x0003 and UINT16 is 0x0004. UNDEF (0) is the code for an unknown type.
     */
    public static final int NKL_DATA_TYPE_INT8 = 0x0001;
    public static final int NKL_DATA_TYPE_UINT8 = 0x0002;
    public static final int NKL_DATA_TYPE_INT16 = 0x0003;
    public static final int NKL_DATA_TYPE_UINT16 = 0x0004;
    public static final int NKL_DATA_TYPE_INT32 = 0x0005;
    public static final int NKL_DATA_TYPE_UINT32 = 0x0006;
    /**
     * The 64-bit pair is 0x0007/0x0008. UINT64 can hold values above Long.MAX_VALUE, which a Java
     * long shows as negative.
     */
    public static final int NKL_DATA_TYPE_INT64 = 0x0007;
    public static final int NKL_DATA_TYPE_UINT64 = 0x0008;
    /**
     * The 128-bit pair is 0x0009/0x000A. No Java primitive holds it, which matches the 16-byte
     * NKL_TYPE_LONG_H width above.
     */
    public static final int NKL_DATA_TYPE_INT128 = 0x0009;
    public static final int NKL_DATA_TYPE_UINT128 = 0x000A;
    /**
     * Each array code is its scalar code with 0x4000 set: AUINT16 = 0x4000 | 0x0004 = 0x4004, and
     * code & ~0x4000 gives the element type. The structure IDs below also have 0x4000 set, so that
     * bit alone does not mark an array.
     */
    public static final int NKL_DATA_TYPE_AINT8 = 0x4001;
    public static final int NKL_DATA_TYPE_AUINT8 = 0x4002;
    public static final int NKL_DATA_TYPE_AINT16 = 0x4003;
    public static final int NKL_DATA_TYPE_AUINT16 = 0x4004;
    public static final int NKL_DATA_TYPE_AINT32 = 0x4005;
    public static final int NKL_DATA_TYPE_AUINT32 = 0x4006;
    public static final int NKL_DATA_TYPE_AINT64 = 0x4007;
    public static final int NKL_DATA_TYPE_AUINT64 = 0x4008;
    public static final int NKL_DATA_TYPE_AINT128 = 0x4009;
    public static final int NKL_DATA_TYPE_AUINT128 = 0x400A;
    /**
     * 0xFFFF marks a string and lies outside both the scalar and array blocks. A 16-bit code read
     * into a short is -1 here, so it must be masked with 0xFFFF before it equals this int.
     */
    public static final int NKL_DATA_TYPE_STR = 0xFFFF;

    /** 構造体定義ID デバイス情報*/
    public static final int NKL_DATA_TYPE_DEVICE_INFO_DATA_SET = 0x4010;
    /** 構造体定義ID ストレージ情報*/
    public static final int NKL_DATA_TYPE_STORAGE_INFO_DATA_SET = 0x4011;
    /** 構造体定義ID オブジェクト情報*/
    public static final int NKL_DATA_TYPE_OBJECT_INFO_DATA_SET = 0x4012;
    /** 構造体定義ID ベンダー独自のDevicePropDesc情報*/
    public static final int NKL_DATA_TYPE_DEVICE_PROPDESC_DATA_SET = 0x4013;
    /** 構造体定義ID ベンダー独自のプロパティ情報*/
    public static final int NKL_DATA_TYPE_OBJECT_PROPDESC_DATA_SET = 0x4014;
    /** 構造体定義ID Live View画像データ*/
    public static final int NKL_DATA_TYPE_LIVE_VIEW_OBJECT_DATA_SET = 0x4015;
    /** 構造体定義ID イベント通知*/
    public static final int NKL_DATA_TYPE_EVENT_ARRAY_DATA_SET = 0x4016;
    /**
     * Structure IDs continue the 0x40xx block from 0x4010 up to 0x401C, above the last array code
     * 0x400A, so the two sets never overlap.
     */
    public static final int NKL_DATA_TYPE_DEVICE_PROP_VALUE = 0x4017;
    public static final int NKL_DATA_TYPE_DATA_OBJECT = 0x4018;
    public static final int NKL_DATA_TYPE_EVENT_EX_ARRAY_DATA_SET = 0x4019;
    /**
     * The three LSS structure IDs take the next values in order, 0x401A to 0x401C.
     */
    public static final int NKL_DATA_TYPE_LSS_LIST_DATA_SET = 0x401A;
    public static final int NKL_DATA_TYPE_LSS_LOCATION_INFO_DATA_SET = 0x401B;
    public static final int NKL_DATA_TYPE_LSS_DEVICE_INFO_DATA_SET = 0x401C;


    /** イベント種別 定数定義 */
    public static final int NKL_EVENT_TYPE_INITIALIZATION_REQUEST = 0x0001;
    /**
     * Internal event types run from 0x0001 to 0x0012 without gaps. Each one has a label below and
     * an entry in EVENT_NAME_MAP; key 0 has neither.
     */
    public static final int NKL_EVENT_TYPE_TIMEOUT_DETECTION = 0x0002;
    public static final int NKL_EVENT_TYPE_CANCEL_REQUEST = 0x0003;
    public static final int NKL_EVENT_TYPE_PTP_COMMAND = 0x0004;
    public static final int NKL_EVENT_TYPE_PTP_TRANSMITTED_DATA = 0x0005;
    public static final int NKL_EVENT_TYPE_OPEN_SESSION = 0x0006;
    public static final int NKL_EVENT_TYPE_CLOSE_SESSION = 0x0007;
    public static final int NKL_EVENT_TYPE_IMAGE_REQUEST = 0x0008;
    public static final int NKL_EVENT_TYPE_GET_PARTIAL_OBJECT = 0x0009;
    /**
     * Data received (0x0A) and the OK/error responses (0x0B, 0x0C) are separate types, so a
     * received-data event alone does not mean the exchange succeeded.
     */
    public static final int NKL_EVENT_TYPE_DATA_RECEIVED = 0x000A;
    public static final int NKL_EVENT_TYPE_OK_RESPONSE = 0x000B;
    public static final int NKL_EVENT_TYPE_ERROR_RESPONSE = 0x000C;
    public static final int NKL_EVENT_TYPE_SESSION_NOT_OPEN = 0x000D;
    public static final int NKL_EVENT_TYPE_SESSION_ALREADY_OPEN = 0x000E;
    public static final int NKL_EVENT_TYPE_TIMEOUT_NOTIFICATION = 0x000F;
    /**
     * Connect and disconnect (0x10, 0x11) are distinct from the session open/close types
     * 0x06/0x07.
     */
    public static final int NKL_EVENT_TYPE_CONNECTED = 0x0010;
    public static final int NKL_EVENT_TYPE_DISCONNECTED = 0x0011;
    public static final int NKL_EVENT_TYPE_CANCEL_DATA = 0x0012;
    /**
     * This is one past the last type, 0x12 + 1 = 0x13, so it can serve as an exclusive upper
     * bound. It still gets a label and a map entry, so a lookup of 0x13 returns text rather than
     * null.
     */
    public static final int NKL_EVENT_MAX = 0x0013;

    /** イベント種別名定数 */
    public static final String NKL_EVENT_TYPE_CLOSE_SESSION_NAME = "クローズセッション";
    /**
     * Labels are listed in a different order from the codes. Each is paired with its code only in
     * EVENT_NAME_MAP, by constant name, so a new event type needs both a label here and a put
     * there.
     */
    public static final String NKL_EVENT_TYPE_CANCEL_DATA_NAME = "データ取得中止";
    public static final String NKL_EVENT_TYPE_CONNECTED_NAME = "PTP I/F接続";
    public static final String NKL_EVENT_TYPE_DISCONNECTED_NAME = "PTP I/F切断";
    public static final String NKL_EVENT_TYPE_DATA_RECEIVED_NAME = "データ受信";
    public static final String NKL_EVENT_TYPE_GET_PARTIAL_OBJECT_NAME = "オブジェクト取得(内部ループ)";
    public static final String NKL_EVENT_TYPE_IMAGE_REQUEST_NAME = "画像取得要求";
    public static final String NKL_EVENT_TYPE_INITIALIZATION_REQUEST_NAME = "初期化要求";
    public static final String NKL_EVENT_TYPE_TIMEOUT_DETECTION_NAME = "タイムアウト検出";
    public static final String NKL_EVENT_TYPE_CANCEL_REQUEST_NAME = "キャンセル要求";
    public static final String NKL_EVENT_TYPE_PTP_COMMAND_NAME = "PTPコマンド";
    public static final String NKL_EVENT_TYPE_PTP_TRANSMITTED_DATA_NAME = "送信データ有りPTPコマンド";
    public static final String NKL_EVENT_TYPE_OPEN_SESSION_NAME = "オープンセッション";
    public static final String NKL_EVENT_TYPE_OK_RESPONSE_NAME = "OKレスポンス";
    public static final String NKL_EVENT_TYPE_ERROR_RESPONSE_NAME = "Errorレスポンス";
    public static final String NKL_EVENT_TYPE_SESSION_NOT_OPEN_NAME = "セッション開始されていない";
    /**
     * This text is the same as NKL_ID_SESSION_ALREADY_OPEN_NAME, so the label alone does not show
     * whether it came from the event table or the response table.
     */
    public static final String NKL_EVENT_TYPE_SESSION_ALREADY_OPEN_NAME = "セッション開始済み";
    public static final String NKL_EVENT_TYPE_TIMEOUT_NOTIFICATION_NAME = "タイムアウト通知";
    public static final String NKL_EVENT_MAX_NAME = "イベント種別最大値";

    /** レスポンスID 定数定義*/
    public static final int NKL_ID_OK_RESPONSE = 0x2001;
    /**
     * Response codes are kept as int so they key RESPONSE_CODE_NAME_MAP directly. A 16-bit code
     * read as a short must be widened without sign first: (short)0xA001 is -24575, and & 0xFFFF
     * brings it back to 0xA001.
     */
    public static final int NKL_ID_ERROR_RESPONSE = 0x2002;
    public static final int NKL_ID_SESSION_NOT_OPEN = 0x2003;
    public static final int NKL_ID_INVALID_TRANSACTION_ID = 0x2004;
    public static final int NKL_ID_OPERATION_NOT_SUPPORTED = 0x2005;
    public static final int NKL_ID_PARAMETER_NOT_SUPPORTED = 0x2006;
    /**
     * Incomplete transfer (0x2007) is a response from the device; the internal timeout and cancel
     * event types are a different table.
     */
    public static final int NKL_ID_INCOMPLETE_TRANSFER = 0x2007;
    public static final int NKL_ID_INVALID_STORAGE_ID = 0x2008;
    public static final int NKL_ID_INVALID_OBJECT_HANDLE = 0x2009;
    public static final int NKL_ID_DEVICE_PROP_NOT_SUPPORTED = 0x200A;
    public static final int NKL_ID_INVALID_OBJECT_FORMAT_CODE = 0x200B;
    public static final int NKL_ID_STORE_FULL = 0x200C;
    public static final int NKL_ID_OBJECT_WRITE_PROTECT = 0x200D;
    public static final int NKL_ID_STORE_READ_ONLY = 0x200E;
    public static final int NKL_ID_ACCESS_DENIED = 0x200F;
    public static final int NKL_ID_NO_THUMBNAIL_PRESENT = 0x2010;
    public static final int NKL_ID_PARTIAL_DELETION = 0x2012;
    public static final int NKL_ID_STORE_NOT_AVAILABLE = 0x2013;
    public static final int NKL_ID_SPECIFICATION_BY_FORMAT_UNSUPPORTED = 0x2014;
    public static final int NKL_ID_NO_VALID_OBJECT_INFO = 0x2015;
    /**
     * Device busy is 0x2019, directly after 0x2015 in this list.
     */
    public static final int NKL_ID_DEVICE_BUSY = 0x2019;
    public static final int NKL_ID_INVALID_PARENT_OBJECT = 0x201A;
    public static final int NKL_ID_INVALID_DEVICE_PROP_FORMAT = 0x201B;
    public static final int NKL_ID_INVALID_DEVICE_PROP_VALUE = 0x201C;
    public static final int NKL_ID_INVALID_PARAMETER = 0x201D;
    public static final int NKL_ID_SESSION_ALREADY_OPEN = 0x201E;
    public static final int NKL_ID_SPECIFICATION_OF_DESTINATION_UNSUPPORTED = 0x2020;
    /**
     * NKL_ID_SKIP_IMAGE further down has the same value, 0xA001. An equality test on this constant
     * therefore also matches that one, and the number cannot tell the two apart.
     */
    public static final int NKL_ID_HARDWARE_ERROR = 0xA001;
    public static final int NKL_ID_OUT_OF_FOCUS = 0xA002;
    public static final int NKL_ID_CHANGE_CAMERA_MODE_FAILED = 0xA003;
    public static final int NKL_ID_INVALID_STATUS = 0xA004;
    public static final int NKL_ID_SET_PROPERTY_NOT_SUPPORT = 0xA005;
    public static final int NKL_ID_WB_PRESET_ERROR = 0xA006;
    public static final int NKL_ID_DUST_REFERENCE_ERROR = 0xA007;
    /**
     * The 0xA0xx codes from 0xA001 to 0xA00E carry camera-state reasons such as bulb shutter or
     * mirror-up, each with a label below.
     */
    public static final int NKL_ID_SHUTTER_SPEED_BULB = 0xA008;
    public static final int NKL_ID_MIRROR_UP_SEQUENCE = 0xA009;
    public static final int NKL_ID_CAMERA_MODE_NOT_ADJUST_F_NUMBER = 0xA00A;
    public static final int NKL_ID_NOT_LIVE_VIEW = 0xA00B;
    public static final int NKL_ID_MF_DRIVE_STEP_END = 0xA00C;
    public static final int NKL_ID_MF_DRIVE_STEP_INSUFFICIENCY = 0xA00E;
    public static final int NKL_ID_STORE_ERROR = 0xA021;
    public static final int NKL_ID_STORE_UNFORMATTED = 0xA022;
    /**
     * Codes in the 0xA2xx block (0xA200, 0xA205, 0xA206) mix capture and transfer-list reasons.
     */
    public static final int NKL_ID_BULB_RELEASE_BUSY = 0xA200;
    public static final int NKL_ID_NO_TRANSFER_LIST = 0xA205;
    public static final int NKL_ID_NO_JPEG_PRESENT = 0xA206;
    public static final int NKL_ID_INVALID_OBJECT_PROP_CODE = 0xA801;
    public static final int NKL_ID_INVALID_OBJECT_PROP_FORMAT = 0xA802;
    /**
     * The 0xA08x block, 0xA081 to 0xA083, covers connection-level failures. These are declared
     * after 0xA801/0xA802, but SparseArray keys by value, so the order here does not matter.
     */
    public static final int NKL_ID_NCC_STALL = 0xA081;
    public static final int NKL_ID_NOCONNECT = 0xA082;
    public static final int NKL_ID_INTERFACE_ERROR = 0xA083;

    /** オペレーションコード 定数定義*/
    public static final int NKL_ID_GET_DEVICE_INFO = 0x1001;
    /**
     * Operation codes as int keys for OPERATION_CODE_NAME_MAP. 0x1xxx values are standard PTP and
     * 0x9xxx are camera-specific. All fit in 16 bits and are positive as int.
     */
    public static final int NKL_ID_OPEN_SESSION = 0x1002;
    public static final int NKL_ID_CLOSE_SESSION = 0x1003;
    public static final int NKL_ID_GET_STORAGE_IDS = 0x1004;
    public static final int NKL_ID_GET_STORAGE_INFO = 0x1005;
    public static final int NKL_ID_GET_NUM_OBJECTS = 0x1006;
    public static final int NKL_ID_GET_OBJECT_HANDLES = 0x1007;
    public static final int NKL_ID_GET_OBJECT_INFO = 0x1008;
    public static final int NKL_ID_GET_OBJECT = 0x1009;
    public static final int NKL_ID_GET_THUMB = 0x100A;
    public static final int NKL_ID_DELETE_OBJECT = 0x100B;
    public static final int NKL_ID_GET_DEVICE_PROP_DESC = 0x1014;
    public static final int NKL_ID_GET_DEVICE_PROP_VALUE = 0x1015;
    public static final int NKL_ID_SET_DEVICE_PROP_VALUE = 0x1016;
    public static final int NKL_ID_GET_PARTIAL_OBJECT = 0x101B;
    /**
     * Power zoom here (0x9016) and NKL_ID_POWER_ZOOM_BY_FOCAL_LENGTH (0x941E) carry the same label
     * text, so a logged label does not tell which of the two was sent.
     */
    public static final int NKL_ID_ZOOM_CONTROL_OPERATION = 0x9016;
    public static final int NKL_ID_AF_DRIVE = 0x90C1;
    public static final int NKL_ID_CHANGE_CAMERA_MODE = 0x90C2;
    public static final int NKL_ID_GET_LARGE_THUMB = 0x90C4;
    public static final int NKL_ID_GET_EVENT = 0x90C7;
    public static final int NKL_ID_DEVICE_READY = 0x90C8;
    public static final int NKL_ID_GET_VENDOR_PROP_CODES = 0x90CA;
    /**
     * The live view operations run from 0x9201 to 0x9203, and 0x9205 to 0x9207 cover AF area, AF
     * cancel and capture.
     */
    public static final int NKL_ID_START_LIVE_VIEW = 0x9201;
    public static final int NKL_ID_END_LIVE_VIEW = 0x9202;
    public static final int NKL_ID_GET_LIVE_VIEW_IMAGE = 0x9203;
    public static final int NKL_ID_CHANGE_AF_AREA = 0x9205;
    public static final int NKL_ID_AF_DRIVE_CANCEL = 0x9206;
    public static final int NKL_ID_INITIATE_CAPTURE_REC_IN_MEDIA = 0x9207;
    public static final int NKL_ID_TERMINATE_CAPTURE = 0x920C;
    public static final int NKL_ID_GET_TRANSFER_LIST = 0x9408;
    /**
     * 0x9407 is declared after 0x9408 but is lower in value. Map keys are values, so declaration
     * order has no effect on lookup.
     */
    public static final int NKL_ID_SET_TRANSFER_LIST_LOOK = 0x9407;
    public static final int NKL_ID_NOTIFY_FILE_ACQUISITION_START = 0x9409;
    public static final int NKL_ID_NOTIFY_FILE_ACQUISITION_END = 0x940A;
    public static final int NKL_ID_GET_SPECIFIX_SIZE_OBJECT = 0x940B;
    public static final int NKL_ID_GET_EVENT_EX = 0x941C;
    public static final int NKL_ID_POWER_ZOOM_BY_FOCAL_LENGTH = 0x941E;

    /**
     * NCC operations fill 0x9501 to 0x9508 in one run. Their short twins appear further down as
     * NKL_NCC_ constants.
     */
    public static final int NKL_ID_NCC_GET_DEVICE_INFO = 0x9501;
    public static final int NKL_ID_NCC_GET_LOG = 0x9502;
    public static final int NKL_ID_NCC_GET_PROP_DESC = 0x9503;
    public static final int NKL_ID_NCC_GET_PROP_VALUE = 0x9504;
    public static final int NKL_ID_NCC_SET_PROP_VALUE = 0x9505;
    public static final int NKL_ID_NCC_FACTORY_RESET = 0x9506;
    public static final int NKL_ID_NCC_RESET_DEVICE = 0x9507;
    public static final int NKL_ID_NCC_GET_DEVICE_TEMPERTURE = 0x9508;
    /**
     * 0x9520 to 0x9526 cover auto-send and LSS. 0x9522 exists only as the short
     * NKL_GET_SPECIFIC_SIZE_PARTIAL_OBJECT, so it has no label.
     */
    public static final int NKL_ID_SET_AUTO_SEND_MODE = 0x9520;
    public static final int NKL_ID_GET_LSS_OBJECT = 0x9521;
    public static final int NKL_ID_SET_LSS_LOCATION_INFO = 0x9523;
    public static final int NKL_ID_SET_LSS_HOST_BATTERY_LEVEL = 0x9524;
    public static final int NKL_ID_GET_LSS_DEVICE_INFO = 0x9526;

    /**
     * Codes 0x0100 to 0x010B lie below the lowest operation code declared here (0x1001), so none
     * of them equals a real operation code. They still share OPERATION_CODE_NAME_MAP, but only
     * 0x0102, 0x0103, 0x0104, 0x0108, 0x0109 and 0x010A are put there. A get on 0x0100, 0x0101,
     * 0x0106, 0x0107 or 0x010B returns null.
     */
    public static final int NKL_ID_CANCEL_REQUEST = 0x0101;
    public static final int NKL_ID_GET_OBJECT_EX = 0x0102;
    public static final int NKL_ID_PTPCONNECTED = 0x0106;
    public static final int NKL_ID_PTPDISCONNECTED = 0x0107;
    public static final int NKL_ID_GET_SPECIFIX_SIZE_OBJECT_EX = 0x0108;
    public static final int NKL_ID_GET_SPECIFIX_SIZE_OBJECT_INNER = 0x0109;
    public static final int NKL_ID_GET_SPECIFIX_SIZE_OBJECT_INNER_ERR = 0x010A;
    /**
     * These are declared after 0x0108 to 0x010A but are lower in value. Table keys come from the
     * values, not from the order here.
     */
    public static final int NKL_ID_GET_PARTIAL_OBJECT_INNER = 0x0103;
    public static final int NKL_ID_GET_PARTIAL_OBJECT_INNER_ERR = 0x0104;
    public static final int NKL_ID_INTIALIZATION_REQUEST = 0x0100;
    public static final int NKL_ID_CANCEL_HANDLE_REQUEST = 0x010B;
    public static final String NKL_ID_NO_THUMBNAIL_PRESENT_NAME = "サムネイル非対応";
    public static final String NKL_ID_INCOMPLETE_TRANSFER_NAME = "データ送受信失敗";
    public static final String NKL_ID_INVALID_TRANSACTION_ID_NAME = "TransactionID不一致";
    public static final String NKL_ID_OPERATION_NOT_SUPPORTED_NAME = "OperationCode未対応";
    public static final String NKL_ID_STORE_FULL_NAME = "バッファオーバー";
    public static final String NKL_ID_STORE_NOT_AVAILABLE_NAME = "カードアクセス不可";
    public static final String NKL_ID_SPECIFICATION_BY_FORMAT_UNSUPPORTED_NAME = "ObjectFormatCode未対応";
    public static final String NKL_ID_DEVICE_BUSY_NAME = "デバイスBUSY";
    public static final String NKL_ID_NO_VALID_OBJECT_INFO_NAME = "SendObjectInfo未受信";
    public static final String NKL_ID_SESSION_ALREADY_OPEN_NAME = "セッション開始済み";

    /**
     * The camera-specific response labels start here; each one is put under its 0xAxxx code in
     * RESPONSE_CODE_NAME_MAP.
     */
    public static final String  NKL_ID_CHANGE_CAMERA_MODE_FAILED_NAME = "カメラモード切替失敗";
    public static final String  NKL_ID_INVALID_STATUS_NAME = "カメラ状態によるコマンド実行不可";
    public static final String  NKL_ID_SET_PROPERTY_NOT_SUPPORT_NAME = "DevicePropCodeの設定アクセス不可";
    public static final String  NKL_ID_WB_PRESET_ERROR_NAME = "プリセット計測レリーズ失敗";
    public static final String  NKL_ID_SHUTTER_SPEED_BULB_NAME = "シャッター速度Bulb";
    public static final String  NKL_ID_MIRROR_UP_SEQUENCE_NAME = "クリーニングミラーアップ中";
    public static final String  NKL_ID_CAMERA_MODE_NOT_ADJUST_F_NUMBER_NAME = "F--でMモード以外";
    public static final String  NKL_ID_NOT_LIVE_VIEW_NAME = "ライブビュー未開始";

    public static final String  NKL_ID_MF_DRIVE_STEP_INSUFFICIENCY_NAME = "駆動量不足";



    /**
     * Label for 0xA200.
     */
    public static final String  NKL_ID_BULB_RELEASE_BUSY_NAME = "Bulb撮影中";

    /**
     * The labels for 0xA081 to 0xA083 are grouped here, in a different order from their codes.
     */
    public static final String  NKL_ID_INTERFACE_ERROR_NAME = "通信エラー";
    public static final String  NKL_ID_NCC_STALL_NAME = "接続がストールした";
    public static final String  NKL_ID_NOCONNECT_NAME = "接続していない";

    /**
     * This is not a distinct number: it equals NKL_ID_HARDWARE_ERROR (0xA001). Any test against
     * either constant matches the other, and both feed the same map key.
     */
    public static final int NKL_ID_SKIP_IMAGE = 0xA001;
    public static final String NKL_ID_SKIP_IMAGE_NAME = "画像転送スキップ";

    public static final String NKL_ID_INVALID_OBJECT_PROP_CODE_NAME = "ObjectPropCode未対応";
    public static final String NKL_ID_INVALID_OBJECT_PROP_FORMAT_NAME = "ObjectProp未対応";

    /**
     * The labels for the first two responses, 0x2001 and 0x2002.
     */
    public static final String NKL_ID_OK_RESPONSE_NAME = "正常終了";
    public static final String NKL_ID_ERROR_RESPONSE_NAME = "異常終了";
    public static final String NKL_ID_SESSION_NOT_OPEN_NAME = "セッションが開始されていない";
    public static final String NKL_ID_PARAMETER_NOT_SUPPORTED_NAME = "OperationCode未対応";
    public static final String NKL_ID_INVALID_DEVICE_PROP_FORMAT_NAME = "DevicePropDescサイズフォーマット不正";
    public static final String NKL_ID_INVALID_DEVICE_PROP_VALUE_NAME = "DevicePropValue不正";
    public static final String NKL_ID_INVALID_OBJECT_HANDLE_NAME = "オブジェクトハンドル不正";
    public static final String NKL_ID_DEVICE_PROP_NOT_SUPPORTED_NAME = "DevicePropCode未対応";
    public static final String NKL_ID_INVALID_OBJECT_FORMAT_CODE_NAME = "ObjectFormatCode未対応";
    public static final String NKL_ID_INVALID_PARAMETER_NAME = "パラメータ不正";
    public static final String NKL_ID_INVALID_PARENT_OBJECT_NAME = "ディレクトリ不正";
    public static final String NKL_ID_OBJECT_WRITE_PROTECT_NAME = "ライトプロテクト";
    public static final String NKL_ID_STORE_READ_ONLY_NAME = "StorageIDがカード";
    public static final String NKL_ID_INVALID_STORAGE_ID_NAME = "StorageID不一致";
    public static final String NKL_ID_ACCESS_DENIED_NAME = "操作拒否";
    public static final String NKL_ID_PARTIAL_DELETION_NAME = "削除できないオブジェクトあり";
    public static final String NKL_ID_STORE_ERROR_NAME = "カード異常";
    public static final String NKL_ID_STORE_UNFORMATTED_NAME = "カードフォーマット異常";
    public static final String NKL_ID_HARDWARE_ERROR_NAME = "カメラ本体のエラー";
    public static final String NKL_ID_OUT_OF_FOCUS_NAME = "AF非合焦";
    public static final String NKL_ID_NO_TRANSFER_LIST_NAME = "送信予約なし";
    public static final String NKL_ID_NO_JPEG_PRESENT_NAME = "JPEGでない";
    public static final String NKL_ID_SPECIFICATION_OF_DESTINATION_UNSUPPORTED_NAME = "記録先未対応";
    public static final String NKL_ID_MF_DRIVE_STEP_END_NAME = "MF駆動が終端";
    public static final String NKL_ID_DUST_REFERENCE_ERROR_NAME = "イメージダストオフデータレリーズ失敗";
    public static final String NKL_ID_GET_LARGE_THUMB_NAME = "ラージサムネイル取得";
    public static final String NKL_ID_DEVICE_READY_NAME = "起動型コマンドによる動作チェック";
    public static final String NKL_ID_GET_VENDOR_PROP_CODES_NAME = "ベンダープロパティコード取得";
    public static final String NKL_ID_START_LIVE_VIEW_NAME = "ライブビュー開始";
    public static final String NKL_ID_END_LIVE_VIEW_NAME = "ライブビュー解除";
    public static final String NKL_ID_GET_LIVE_VIEW_IMAGE_NAME = "ライブビュー画像取得";
    public static final String NKL_ID_AF_DRIVE_NAME = "AF駆動";
    public static final String NKL_ID_CHANGE_AF_AREA_NAME = "AFエリア変更";
    public static final String NKL_ID_AF_DRIVE_CANCEL_NAME = "AF駆動キャンセル";
    public static final String NKL_ID_INITIATE_CAPTURE_REC_IN_MEDIA_NAME = "レリーズ動作開始";
    public static final String NKL_ID_TERMINATE_CAPTURE_NAME = "撮影動作停止";

    /** オペレーション名定数 */
    public static final String NKL_ID_GET_DEVICE_INFO_NAME = "カメラ情報取得";
    /**
     * Operation labels for the standard 0x1xxx codes come first; the camera-specific ones follow.
     */
    public static final String NKL_ID_OPEN_SESSION_NAME = "セッション開始";
    public static final String NKL_ID_CLOSE_SESSION_NAME = "セッション終了";
    public static final String NKL_ID_GET_STORAGE_IDS_NAME = "Storage取得";
    public static final String NKL_ID_GET_STORAGE_INFO_NAME = "カード情報取得";
    public static final String NKL_ID_GET_NUM_OBJECTS_NAME = "カード内オブジェクト数取得";
    public static final String NKL_ID_GET_OBJECT_HANDLES_NAME = "カード内オブジェクトハンドル取得";
    public static final String NKL_ID_GET_OBJECT_INFO_NAME = "オブジェクト情報取得";
    public static final String NKL_ID_GET_OBJECT_NAME = "オブジェクト取得";
    public static final String NKL_ID_GET_THUMB_NAME = "サムネイル取得";
    public static final String NKL_ID_DELETE_OBJECT_NAME = "オブジェクト削除";
    public static final String NKL_ID_GET_DEVICE_PROP_DESC_NAME = "DevicePropDesc取得";
    public static final String NKL_ID_GET_DEVICE_PROP_VALUE_NAME = "プロパティ取得";
    public static final String NKL_ID_SET_DEVICE_PROP_VALUE_NAME = "プロパティ設定";
    /**
     * This label is for 0x101B. The internal 0x0103 uses NKL_ID_GET_PARTIAL_OBJECT_INNER_NAME.
     */
    public static final String NKL_ID_GET_PARTIAL_OBJECT_NAME = "オブジェクト取得(ループ)";
    public static final String NKL_ID_ZOOM_CONTROL_OPERATION_NAME = "ズームポジション移動";
    public static final String NKL_ID_CHANGE_CAMERA_MODE_NAME = "カメラ/ホストモード切替";
    public static final String NKL_ID_GET_EVENT_NAME = "イベント取得";
    public static final String NKL_ID_SET_TRANSFER_LIST_LOOK_NAME = "送信予約リストロック";
    public static final String NKL_ID_GET_TRANSFER_LIST_NAME = "送信予約リスト取得";
    public static final String NKL_ID_NOTIFY_FILE_ACQUISITION_START_NAME = "ファイル取得開始";
    public static final String NKL_ID_NOTIFY_FILE_ACQUISITION_END_NAME = "ファイル取得完了";
    /**
     * Label for 0x940B. The internal variants 0x0108 to 0x010A have their own labels below.
     */
    public static final String NKL_ID_GET_SPECIFIX_SIZE_OBJECT_NAME = "JPEG画像取得";
    public static final String NKL_ID_GET_EVENT_EX_NAME = "イベントEX取得";
    public static final String NKL_ID_POWER_ZOOM_BY_FOCAL_LENGTH_NAME = "ズームポジション移動";
    public static final String NKL_ID_NCC_GET_DEVICE_INFO_NAME = "NCC情報取得";
    public static final String NKL_ID_NCC_GET_LOG_NAME = "NCCのエラーログ取得";
    public static final String NKL_ID_NCC_GET_PROP_DESC_NAME = "NCCのDevicePropDesc取得";
    public static final String NKL_ID_NCC_GET_PROP_VALUE_NAME = "NCCプロパティ取得";
    public static final String NKL_ID_NCC_SET_PROP_VALUE_NAME = "NCCプロパティ設定";
    public static final String NKL_ID_NCC_FACTORY_RESET_NAME = "NCCリセット";
    public static final String NKL_ID_NCC_RESET_DEVICE_NAME = "NCC再起動要求";
    public static final String NKL_ID_NCC_GET_DEVICE_TEMPERTURE_NAME = "NCC温度センサ値取得";
    /**
     * Label for 0x9520.
     */
    public static final String NKL_ID_SET_AUTO_SEND_MODE_NAME = "自動送信モード開始/終了";
    public static final String NKL_ID_GET_LSS_OBJECT_NAME = "Lssオブジェクト取得";
    public static final String NKL_ID_SET_LSS_LOCATION_INFO_NAME = "Lss位置情報設定";
    public static final String NKL_ID_SET_LSS_HOST_BATTERY_LEVEL_NAME = "Lss電池残量設定";
    public static final String NKL_ID_GET_LSS_DEVICE_INFO_NAME = "LssのDeviceInfo取得";
    public static final String NKL_ID_GET_OBJECT_EX_NAME = "画像取得要求";
    /**
     * The labels for the internal pseudo codes start here. Only the six codes put in
     * OPERATION_CODE_NAME_MAP use them.
     */
    public static final String NKL_ID_GET_SPECIFIX_SIZE_OBJECT_EX_NAME = "JPEG画像取得EX";
    public static final String NKL_ID_GET_SPECIFIX_SIZE_OBJECT_INNER_NAME = "JPEG画像取得EX(内部ループ)";
    public static final String NKL_ID_GET_SPECIFIX_SIZE_OBJECT_INNER_ERR_NAME = "JPEG画像取得EXエラー取得";
    public static final String NKL_ID_GET_PARTIAL_OBJECT_INNER_NAME = "JPEG画像取得(内部ループ)";
    public static final String NKL_ID_GET_PARTIAL_OBJECT_INNER_ERR_NAME = "オブジェクト取得エラー要因取得";


    /** スロット2記録先(0xD148) */
    public final static short NKL_SLOT2_IMAGE_SAVE_MODE   = (short)0xD148;

    /**
     * Short constants from here on hold 16-bit codes, and many have the top bit set, which Java
     * stores as negative: (short)0xD0E4 is -12060. Compare them with a short read from data, or
     * mask with 0xFFFF before comparing with an int.
     */
    public final static short NKL_LENS_FOCAL_MAX          = (short)0xD0E4;
    public final static short NKL_LENS_FOCAL_MIN          = (short)0xD0E3;
    public final static short NKL_LENS_SORT               = (short)0xD0E1;

    /** ライブビュー禁止要因(0xD1A4) */
    public final static short NKL_LIVE_VIEW_PROHIBITION_CONDITION
    = (short)0xD1A4;
    /** ライブビュー画像データのAFフレーム数 */
    public final static int NKL_LIVE_VIEW_OBJECT_AF_FRAME_NUM = 35;
    /** ライブビュー状態(0xD1A2) */
    public final static short NKL_LIVE_VIEW_STATUS        = (short)0xD1A2;
    /** Power Zoom */
    public final static short NKL_ZOOM_CONTROL_OPERATION  = (short)0x9016;

    /** カレント露出モード(0xF001) */
    public final static short NKL_X_EXPOSURE_PROGRAM_MODE = (short)0xF001;

    /** カレントフォーカスモード(0xF011) */
    public final static short NKL_X_FOCUS_MODE = (short)0xF011;

    /** シャッター速度(0xD100) */
    public final static short NKL_SHUTTER_SPEED           = (short)0xD100;

    /**
     * Property codes in the 0xD1xx block, such as 0xD100 to 0xD102, are also negative as short:
     * (short)0xD100 is -12032.
     */
    public final static short NKL_EXTERNAL_DC_IN          = (short)0xD101;

    /** 記録メディア(0xD10B) */
    public final static short NKL_RECORDING_MEDIA         = (short)0xD10B;


    /** 沈胴レンズ警告(0xD09C) */
    public final static short NKL_RETRACTABLE_LENS_WARNING
    = (short)0xD09C;

    /**
     * 0xD05D and 0xD130 are property codes like their neighbours, and both are negative as short.
     */
    public final static short NKL_AF_AT_LIVE_VIEW         = (short)0xD05D;
    public final static short NKL_HDR_MODE                = (short)0xD130;


    /** 起動型コマンドによる動作チェック */
    public final static short NKL_DEVICE_READY                  = (short)0x90C8;

    /** ベンダープロパティコード取得 デバイスがサポートしているベンダー
     *   独自のDevicePropCode一覧を取得する。
     */
    public final static short NKL_GET_VENDOR_PROP_CODES   = (short)0x90CA;

    /**
     * Codes in the 0x5xxx block are below 0x8000, so they stay positive as short (0x5011 is 20497)
     * and compare equal to the same int value without masking.
     */
    public final static short NKL_DATE_TIME               = (short)0x5011;
    public final static short NKL_BURST_NUMBER            = (short)0x5018;
    public final static short NKL_EXPOSURE_TIME           = (short)0x500D;
    public final static short NKL_EXPOSURE_PROGRAM_MODE   = (short)0x500E;
    public final static short NKL_BATTERY_LEVEL           = (short)0x5001;
    public final static short NKL_FOCAL_LENGTH            = (short)0x5008;
    public final static short NKL_STILL_CAPTURE_MODE      = (short)0x5013;

    /**
     * F-number, focus mode, compression, exposure index and bias use the same 0x50xx block and
     * follow the same rule.
     */
    public final static short NKL_F_NUMBER                = (short)0x5007;
    public final static short NKL_FOCUS_MODE              = (short)0x500A;
    public final static short NKL_COMPRESSION_SETTING     = (short)0x5004;
    public final static short NKL_EXPOSURE_INDEX          = (short)0x500F;
    public final static short NKL_EXPOSURE_BIAS_COMPENSATION=(short)0x5010;


    /** イベントコード */
    public final static short NKL_DSCEVENT_CANCEL_TRANSACTION        = (short)0x4001;
    /**
     * Camera event codes: 0x4001 to 0x400D stay positive. 0xC101, 0xC102 and 0xC201 become
     * negative shorts, e.g. (short)0xC101 is -16127. 0x4001 also equals NKL_DATA_TYPE_AINT8 in
     * value, so a bare number does not identify its table.
     */
    public final static short NKL_DSCEVENT_OBJECTADDED               = (short)0x4002;
    public final static short NKL_DSCEVENT_OBJECT_REMOVED            = (short)0x4003;
    public final static short NKL_DSCEVENT_STORE_ADDED               = (short)0x4004;
    public final static short NKL_DSCEVENT_STORE_REMOVED             = (short)0x4005;
    public final static short NKL_DSCEVENT_DEVIC_PROP_CHANGED        = (short)0x4006;
    public final static short NKL_DSCEVENT_OBJECT_INFO_CHAGED        = (short)0x4007;
    public final static short NKL_DSCEVENT_DEVICE_INFO_CHAGED        = (short)0x4008;
    public final static short NKL_DSCEVENT_REQUEST_OBJECT_TRANSFER   = (short)0x4009;
    public final static short NKL_DSCEVENT_STORE_FULL                = (short)0x400A;
    public final static short NKL_DSCEVENT_STORAGE_INFO_CHANGED      = (short)0x400C;
    public final static short NKL_DSCEVENT_CAPTURE_COMPLETE          = (short)0x400D;
    /**
     * Codes in the 0xC1xx/0xC2xx block need & 0xFFFF before they compare with an int.
     */
    public final static short NKL_DSCEVENT_OBJECT_ADDED_IN_SDRAM     = (short)0xC101;
    public final static short NKL_DSCEVENT_CAPTURE_COMPLETE_REC_IN_SDRAM = (short)0xC102;
    public final static short NKL_DSCEVENT_IF_DISCONNECTED           = (short)0xC201;

    /**
     * 0xD0C0 is a property code and negative as short.
     */
    public static final short NKL_ENABLE_BRACKETING = (short)0xD0C0;



    /**
     * 0xC104 is negative as short, like the other 0xCxxx events.
     */
    public final static short NKL_DSCEVENT_OBSOLETE_EVENT = (short)0xC104;
    /**
     * These are short twins of NKL_ID_ operation codes, and at or above 0x8000 they differ from
     * the int. NKL_GET_EVENT is (short)0x90C7 = -28473 while NKL_ID_GET_EVENT is 37063, so ==
     * between them is false until the short is masked with 0xFFFF.
     */
    public static final short NKL_CHANGE_CAMERA_MODE = (short) 0x90C2;
    public static final short NKL_AF_DRIVE = (short) 0x90C1;
    public final static short NKL_GET_EVENT = (short)0x90C7;                /* 0x90C7*/
    public final static short NKL_GET_EVENT_EX = (short)0x941C;

    public static final short NKL_CHANGE_AF_AREA = (short)0x9205;
    /**
     * The value is cast twice; the second cast changes nothing, so this equals (short)0x9203 =
     * -28157.
     */
    public static final short NKL_GET_LIVE_VIEW_IMAGE = (short)(short)0x9203;
    public static final short NKL_GET_LARGE_THUMB = (short)(short)0x90C4;

    /**
     * Codes below 0x8000 keep their value as short: 0x1002 stays 4098, so these equal their
     * NKL_ID_ twins directly.
     */
    public static final short NKL_OPEN_SESSION = (short)0x1002;
    public static final short NKL_CLOSE_SESSION = (short)0x1003;
    public static final short NKL_END_LIVE_VIEW = (short)0x9202;

    public static final short NKL_START_LIVE_VIEW = (short)0x9201;
    public static final short NKL_INITIATE_CAPTURE_REC_IN_MEDIA = (short)0x9207;


    public static final short NKL_TERMINATE_CAPTURE = (short)0x920C;
    public static final short NKL_AF_DRIVE_CANCEL = (short)0x9206;
    /**
     * 0xD0FC and 0xD0FD are property codes placed among operation codes. Their 0xD prefix, not
     * their position, shows their kind.
     */
    public static final short NKL_USER_MODE2 = (short)0xD0FD;
    public static final short NKL_USER_MODE1 = (short)0xD0FC;
    public static final short NKL_SET_DEVICE_PROP_VALUE = (short)0x1016;
    public static final short NKL_GET_DEVICE_PROP_VALUE = (short)0x1015;
    public static final short NKL_GET_DEVICE_PROP_DESC = (short)0x1014;
    public static final short NKL_GET_DEVICE_INFO = (short)0x1001;
    public static final short NKL_GET_STORAGE_IDS = (short)0x1004;
    public static final short NKL_GET_STORAGE_INFO = (short)0x1005;
    public static final short NKL_GET_NUM_OBJECTS = (short)0x1006;
    public static final short NKL_GET_OBJECT_HANDLES = (short)0x1007;
    public static final short NKL_GET_OBJECT_INFO = (short)0x1008;
    public static final short NKL_GET_OBJECT = (short)0x1009;
    public static final short NKL_GET_THUMB = (short)0x100A;
    public static final short NKL_DELETE_OBJECT = (short)0x100B;
    public static final short NKL_GET_PARTIAL_OBJECT = (short)0x101B;

    /**
     * The 0x94xx operation codes are negative as short and need masking to key the int map.
     */
    public static final short NKL_SET_TRANSFER_LIST_LOOK = (short)0x9407;
    public static final short NKL_GET_TRANSFER_LIST = (short)0x9408;
    public static final short NKL_NOTIFY_FILE_ACQUISITION_START = (short)0x9409;
    public static final short NKL_NOTIFY_FILE_ACQUISITION_END = (short)0x940A;
    public static final short NKL_GET_SPECIFIX_SIZE_OBJECT = (short)0x940B;
    public static final short NKL_POWER_ZOOM_BY_FOCAL_LENGTH = (short)0x941E;

    public static final short NKL_SET_AUTO_SEND_MODE = (short)0x9520;
    public static final short NKL_GET_LSS_OBJECT = (short)0x9521;
    /**
     * 0x9522 exists only here: it has no NKL_ID_ twin, no label and no map entry.
     */
    public static final short NKL_GET_SPECIFIC_SIZE_PARTIAL_OBJECT = (short)0x9522;
    public static final short NKL_SET_LSS_LOCATION_INFO = (short)0x9523;
    public static final short NKL_SET_LSS_HOST_BATTERY_LEVEL = (short)0x9524;
    public static final short NKL_GET_LSS_DEVICE_INFO = (short)0x9526;

    /** NCCオペレーションコード */
    public static final short NKL_NCC_GET_DEVICE_INFO = (short)0x9501;
    /**
     * These are short twins of the NKL_ID_NCC_ int codes, 0x9501 to 0x9508, and negative as short.
     */
    public static final short NKL_NCC_GET_LOG = (short)0x9502;
    public static final short NKL_NCC_GET_PROP_DESC = (short)0x9503;
    public static final short NKL_NCC_GET_PROP_VALUE = (short)0x9504;
    public static final short NKL_NCC_SET_PROP_VALUE = (short)0x9505;
    public static final short NKL_NCC_FACTORY_RESET = (short)0x9506;
    public static final short NKL_NCC_RESET_DEVICE = (short)0x9507;
    public static final short NKL_NCC_GET_DEVICE_TEMPERTURE = (short)0x9508;

    /** NCCデバイスプロパティコード */
    public static final short NKL_NCC_MAC_ADDRESS = (short)0xD240;
    /**
     * NCC property codes run from 0xD240 to 0xD257, all negative as short: (short)0xD240 is
     * -11712.
     */
    public static final short NKL_NCC_SSID = (short)0xD241;
    public static final short NKL_NCC_WPS_PIN = (short)0xD242;
    public static final short NKL_NCC_WPS_TIMEOUT = (short)0xD243;
    public static final short NKL_NCC_WIFI_AUTH = (short)0xD244;
    public static final short NKL_NCC_WPS_MODE = (short)0xD245;
    public static final short NKL_NCC_WPA_PASS_PHRASE = (short)0xD247;
    public static final short NKL_NCC_KEY_INTERVAL = (short)0xD249;
    public static final short NKL_NCC_WIFI_CHANNEL = (short)0xD24A;
    public static final short NKL_NCC_IP_ADDR = (short)0xD24B;
    public static final short NKL_NCC_IP_MASK = (short)0xD24C;
    public static final short NKL_NCC_DHCP_SERVICE = (short)0xD24D;
    public static final short NKL_NCC_DHCP_CLIENT_IP_ADDR = (short)0xD24E;
    public static final short NKL_NCC_GUID = (short)0xD24F;
    public static final short NKL_NCC_SERIAL_NUMBER = (short)0xD250;
    public static final short NKL_NCC_FIRMWARE_VERSION = (short)0xD251;
    public static final short NKL_NCC_IDLE_TIMEOUT = (short)0xD252;
    public static final short NKL_NCC_WIFI_KEEP_ALIVE_TIME = (short)0xD253;
    public static final short NKL_NCC_TEMPERATURE_SET = (short)0xD254;
    public static final short NKL_NCC_TEMPERATURE_MARK = (short)0xD255;
    public static final short NKL_NCC_TEMPERATURE_LOG = (short)0xD256;
    public static final short NKL_NCC_WIFI_LOG = (short)0xD257;

    /**
     * Property code 0xD1F1, negative as short.
     */
    public static final short NKL_EXPOSURE_REMAINING = (short)0xD1F1;

    /**
     * Property code 0xD102, directly after NKL_EXTERNAL_DC_IN (0xD101).
     */
    public static final short NKL_WARNING_STATUS= (short)0xD102;

    /**
     * Property code 0xD156.
     */
    public static final short NKL_PRIMARY_SLOT= (short)0xD156;

    /** イベント種別と名称の対応 */
    public static final SparseArray<String> EVENT_NAME_MAP = new SparseArray<String>() {
        {
            // An anonymous SparseArray subclass whose instance initializer runs these puts once,
            // when the static field is assigned during class initialization. final fixes only the
            // reference, so a put elsewhere would change the shared table. SparseArray sorts keys
            // and finds them by binary search, so put order matters only for repeated keys.
            put(NKL_EVENT_TYPE_INITIALIZATION_REQUEST, NKL_EVENT_TYPE_INITIALIZATION_REQUEST_NAME);
            put(NKL_EVENT_TYPE_TIMEOUT_DETECTION, NKL_EVENT_TYPE_TIMEOUT_DETECTION_NAME);
            put(NKL_EVENT_TYPE_CANCEL_REQUEST, NKL_EVENT_TYPE_CANCEL_REQUEST_NAME);
            put(NKL_EVENT_TYPE_PTP_COMMAND, NKL_EVENT_TYPE_PTP_COMMAND_NAME);
            put(NKL_EVENT_TYPE_PTP_TRANSMITTED_DATA, NKL_EVENT_TYPE_PTP_TRANSMITTED_DATA_NAME);
            put(NKL_EVENT_TYPE_OPEN_SESSION, NKL_EVENT_TYPE_OPEN_SESSION_NAME);
            put(NKL_EVENT_TYPE_CLOSE_SESSION, NKL_EVENT_TYPE_CLOSE_SESSION_NAME);
            put(NKL_EVENT_TYPE_IMAGE_REQUEST, NKL_EVENT_TYPE_IMAGE_REQUEST_NAME);
            put(NKL_EVENT_TYPE_GET_PARTIAL_OBJECT, NKL_EVENT_TYPE_GET_PARTIAL_OBJECT_NAME);
            put(NKL_EVENT_TYPE_DATA_RECEIVED, NKL_EVENT_TYPE_DATA_RECEIVED_NAME);
            put(NKL_EVENT_TYPE_OK_RESPONSE, NKL_EVENT_TYPE_OK_RESPONSE_NAME);
            put(NKL_EVENT_TYPE_ERROR_RESPONSE, NKL_EVENT_TYPE_ERROR_RESPONSE_NAME);
            put(NKL_EVENT_TYPE_SESSION_NOT_OPEN, NKL_EVENT_TYPE_SESSION_NOT_OPEN_NAME);
            put(NKL_EVENT_TYPE_SESSION_ALREADY_OPEN, NKL_EVENT_TYPE_SESSION_ALREADY_OPEN_NAME);
            put(NKL_EVENT_TYPE_TIMEOUT_NOTIFICATION, NKL_EVENT_TYPE_TIMEOUT_NOTIFICATION_NAME);
            put(NKL_EVENT_TYPE_CONNECTED, NKL_EVENT_TYPE_CONNECTED_NAME);
            put(NKL_EVENT_TYPE_DISCONNECTED, NKL_EVENT_TYPE_DISCONNECTED_NAME);
            put(NKL_EVENT_TYPE_CANCEL_DATA, NKL_EVENT_TYPE_CANCEL_DATA_NAME);
            // The bound value is included, so the table has a label for every key from 0x01 to
            // 0x13.
            put(NKL_EVENT_MAX, NKL_EVENT_MAX_NAME);
        }
    };

    /** オペレーションコードと名称の対応 */
    public static final SparseArray<String> OPERATION_CODE_NAME_MAP = new SparseArray<String>() {
        {
            // Keys are the int NKL_ID_ values, so a short code at or above 0x8000 must be masked
            // first. NKL_GET_EVENT & 0xFFFF = 0x90C7 finds its label, while NKL_GET_EVENT unmasked
            // (-28473) finds nothing.
            put(NKL_ID_GET_DEVICE_INFO, NKL_ID_GET_DEVICE_INFO_NAME);
            put(NKL_ID_OPEN_SESSION, NKL_ID_OPEN_SESSION_NAME);
            put(NKL_ID_CLOSE_SESSION, NKL_ID_CLOSE_SESSION_NAME);
            put(NKL_ID_GET_STORAGE_IDS, NKL_ID_GET_STORAGE_IDS_NAME);
            put(NKL_ID_GET_STORAGE_INFO, NKL_ID_GET_STORAGE_INFO_NAME);
            put(NKL_ID_GET_NUM_OBJECTS, NKL_ID_GET_NUM_OBJECTS_NAME);
            put(NKL_ID_GET_OBJECT_HANDLES, NKL_ID_GET_OBJECT_HANDLES_NAME);
            put(NKL_ID_GET_OBJECT_INFO, NKL_ID_GET_OBJECT_INFO_NAME);
            put(NKL_ID_GET_OBJECT, NKL_ID_GET_OBJECT_NAME);
            put(NKL_ID_GET_THUMB, NKL_ID_GET_THUMB_NAME);
            put(NKL_ID_DELETE_OBJECT, NKL_ID_DELETE_OBJECT_NAME);
            put(NKL_ID_GET_DEVICE_PROP_DESC, NKL_ID_GET_DEVICE_PROP_DESC_NAME);
            put(NKL_ID_GET_DEVICE_PROP_VALUE, NKL_ID_GET_DEVICE_PROP_VALUE_NAME);
            put(NKL_ID_SET_DEVICE_PROP_VALUE, NKL_ID_SET_DEVICE_PROP_VALUE_NAME);
            put(NKL_ID_GET_PARTIAL_OBJECT, NKL_ID_GET_PARTIAL_OBJECT_NAME);
            put(NKL_ID_ZOOM_CONTROL_OPERATION, NKL_ID_ZOOM_CONTROL_OPERATION_NAME);
            put(NKL_ID_AF_DRIVE, NKL_ID_AF_DRIVE_NAME);
            put(NKL_ID_CHANGE_CAMERA_MODE, NKL_ID_CHANGE_CAMERA_MODE_NAME);
            put(NKL_ID_GET_LARGE_THUMB, NKL_ID_GET_LARGE_THUMB_NAME);
            put(NKL_ID_GET_EVENT, NKL_ID_GET_EVENT_NAME);
            put(NKL_ID_DEVICE_READY, NKL_ID_DEVICE_READY_NAME);
            put(NKL_ID_GET_VENDOR_PROP_CODES, NKL_ID_GET_VENDOR_PROP_CODES_NAME);
            put(NKL_ID_START_LIVE_VIEW, NKL_ID_START_LIVE_VIEW_NAME);
            put(NKL_ID_END_LIVE_VIEW, NKL_ID_END_LIVE_VIEW_NAME);
            put(NKL_ID_GET_LIVE_VIEW_IMAGE, NKL_ID_GET_LIVE_VIEW_IMAGE_NAME);
            put(NKL_ID_CHANGE_AF_AREA, NKL_ID_CHANGE_AF_AREA_NAME);
            put(NKL_ID_AF_DRIVE_CANCEL, NKL_ID_AF_DRIVE_CANCEL_NAME);
            put(NKL_ID_INITIATE_CAPTURE_REC_IN_MEDIA, NKL_ID_INITIATE_CAPTURE_REC_IN_MEDIA_NAME);
            put(NKL_ID_TERMINATE_CAPTURE, NKL_ID_TERMINATE_CAPTURE_NAME);
            put(NKL_ID_SET_TRANSFER_LIST_LOOK, NKL_ID_SET_TRANSFER_LIST_LOOK_NAME);
            put(NKL_ID_GET_TRANSFER_LIST, NKL_ID_GET_TRANSFER_LIST_NAME);
            put(NKL_ID_NOTIFY_FILE_ACQUISITION_START, NKL_ID_NOTIFY_FILE_ACQUISITION_START_NAME);
            put(NKL_ID_NOTIFY_FILE_ACQUISITION_END, NKL_ID_NOTIFY_FILE_ACQUISITION_END_NAME);
            put(NKL_ID_GET_SPECIFIX_SIZE_OBJECT, NKL_ID_GET_SPECIFIX_SIZE_OBJECT_NAME);
            put(NKL_ID_GET_EVENT_EX, NKL_ID_GET_EVENT_EX_NAME);
            put(NKL_ID_POWER_ZOOM_BY_FOCAL_LENGTH, NKL_ID_POWER_ZOOM_BY_FOCAL_LENGTH_NAME);
            // The NCC operations are put in numeric order, 0x9501 to 0x9508.
            put(NKL_ID_NCC_GET_DEVICE_INFO, NKL_ID_NCC_GET_DEVICE_INFO_NAME);
            put(NKL_ID_NCC_GET_LOG, NKL_ID_NCC_GET_LOG_NAME);
            put(NKL_ID_NCC_GET_PROP_DESC, NKL_ID_NCC_GET_PROP_DESC_NAME);
            put(NKL_ID_NCC_GET_PROP_VALUE, NKL_ID_NCC_GET_PROP_VALUE_NAME);
            put(NKL_ID_NCC_SET_PROP_VALUE, NKL_ID_NCC_SET_PROP_VALUE_NAME);
            put(NKL_ID_NCC_FACTORY_RESET, NKL_ID_NCC_FACTORY_RESET_NAME);
            put(NKL_ID_NCC_RESET_DEVICE, NKL_ID_NCC_RESET_DEVICE_NAME);
            put(NKL_ID_NCC_GET_DEVICE_TEMPERTURE, NKL_ID_NCC_GET_DEVICE_TEMPERTURE_NAME);
            put(NKL_ID_SET_AUTO_SEND_MODE, NKL_ID_SET_AUTO_SEND_MODE_NAME);
            put(NKL_ID_GET_LSS_OBJECT, NKL_ID_GET_LSS_OBJECT_NAME);
            put(NKL_ID_SET_LSS_LOCATION_INFO, NKL_ID_SET_LSS_LOCATION_INFO_NAME);
            put(NKL_ID_SET_LSS_HOST_BATTERY_LEVEL, NKL_ID_SET_LSS_HOST_BATTERY_LEVEL_NAME);
            put(NKL_ID_GET_LSS_DEVICE_INFO, NKL_ID_GET_LSS_DEVICE_INFO_NAME);
            // Internal pseudo codes share this table with real codes. Only the six put here
            // resolve, so get(NKL_ID_CANCEL_REQUEST) returns null.
            put(NKL_ID_GET_OBJECT_EX, NKL_ID_GET_OBJECT_EX_NAME);
            put(NKL_ID_GET_SPECIFIX_SIZE_OBJECT_EX, NKL_ID_GET_SPECIFIX_SIZE_OBJECT_EX_NAME);
            put(NKL_ID_GET_SPECIFIX_SIZE_OBJECT_INNER, NKL_ID_GET_SPECIFIX_SIZE_OBJECT_INNER_NAME);
            put(NKL_ID_GET_SPECIFIX_SIZE_OBJECT_INNER_ERR, NKL_ID_GET_SPECIFIX_SIZE_OBJECT_INNER_ERR_NAME);
            put(NKL_ID_GET_PARTIAL_OBJECT_INNER, NKL_ID_GET_PARTIAL_OBJECT_INNER_NAME);
            put(NKL_ID_GET_PARTIAL_OBJECT_INNER_ERR, NKL_ID_GET_PARTIAL_OBJECT_INNER_ERR_NAME);
        }
    };

    /** レスポンスコードと名称の対応 (0xA001は最後に画像転送スキップで上書きされる) */
    public static final SparseArray<String> RESPONSE_CODE_NAME_MAP = new SparseArray<String>() {
        {
            // Built the same way as the tables above, keyed by int response code. Standard and
            // camera-specific codes share one table.
            put(NKL_ID_OK_RESPONSE, NKL_ID_OK_RESPONSE_NAME);
            put(NKL_ID_ERROR_RESPONSE, NKL_ID_ERROR_RESPONSE_NAME);
            put(NKL_ID_SESSION_NOT_OPEN, NKL_ID_SESSION_NOT_OPEN_NAME);
            put(NKL_ID_INVALID_TRANSACTION_ID, NKL_ID_INVALID_TRANSACTION_ID_NAME);
            put(NKL_ID_OPERATION_NOT_SUPPORTED, NKL_ID_OPERATION_NOT_SUPPORTED_NAME);
            put(NKL_ID_PARAMETER_NOT_SUPPORTED, NKL_ID_PARAMETER_NOT_SUPPORTED_NAME);
            put(NKL_ID_INCOMPLETE_TRANSFER, NKL_ID_INCOMPLETE_TRANSFER_NAME);
            put(NKL_ID_INVALID_STORAGE_ID, NKL_ID_INVALID_STORAGE_ID_NAME);
            put(NKL_ID_INVALID_OBJECT_HANDLE, NKL_ID_INVALID_OBJECT_HANDLE_NAME);
            put(NKL_ID_DEVICE_PROP_NOT_SUPPORTED, NKL_ID_DEVICE_PROP_NOT_SUPPORTED_NAME);
            put(NKL_ID_INVALID_OBJECT_FORMAT_CODE, NKL_ID_INVALID_OBJECT_FORMAT_CODE_NAME);
            put(NKL_ID_STORE_FULL, NKL_ID_STORE_FULL_NAME);
            put(NKL_ID_OBJECT_WRITE_PROTECT, NKL_ID_OBJECT_WRITE_PROTECT_NAME);
            put(NKL_ID_STORE_READ_ONLY, NKL_ID_STORE_READ_ONLY_NAME);
            put(NKL_ID_ACCESS_DENIED, NKL_ID_ACCESS_DENIED_NAME);
            put(NKL_ID_NO_THUMBNAIL_PRESENT, NKL_ID_NO_THUMBNAIL_PRESENT_NAME);
            put(NKL_ID_PARTIAL_DELETION, NKL_ID_PARTIAL_DELETION_NAME);
            put(NKL_ID_STORE_NOT_AVAILABLE, NKL_ID_STORE_NOT_AVAILABLE_NAME);
            put(NKL_ID_SPECIFICATION_BY_FORMAT_UNSUPPORTED, NKL_ID_SPECIFICATION_BY_FORMAT_UNSUPPORTED_NAME);
            put(NKL_ID_NO_VALID_OBJECT_INFO, NKL_ID_NO_VALID_OBJECT_INFO_NAME);
            put(NKL_ID_DEVICE_BUSY, NKL_ID_DEVICE_BUSY_NAME);
            put(NKL_ID_INVALID_PARENT_OBJECT, NKL_ID_INVALID_PARENT_OBJECT_NAME);
            put(NKL_ID_INVALID_DEVICE_PROP_FORMAT, NKL_ID_INVALID_DEVICE_PROP_FORMAT_NAME);
            put(NKL_ID_INVALID_DEVICE_PROP_VALUE, NKL_ID_INVALID_DEVICE_PROP_VALUE_NAME);
            put(NKL_ID_INVALID_PARAMETER, NKL_ID_INVALID_PARAMETER_NAME);
            put(NKL_ID_SESSION_ALREADY_OPEN, NKL_ID_SESSION_ALREADY_OPEN_NAME);
            put(NKL_ID_SPECIFICATION_OF_DESTINATION_UNSUPPORTED, NKL_ID_SPECIFICATION_OF_DESTINATION_UNSUPPORTED_NAME);
            put(NKL_ID_HARDWARE_ERROR, NKL_ID_HARDWARE_ERROR_NAME);
            put(NKL_ID_OUT_OF_FOCUS, NKL_ID_OUT_OF_FOCUS_NAME);
            put(NKL_ID_CHANGE_CAMERA_MODE_FAILED, NKL_ID_CHANGE_CAMERA_MODE_FAILED_NAME);
            put(NKL_ID_INVALID_STATUS, NKL_ID_INVALID_STATUS_NAME);
            put(NKL_ID_SET_PROPERTY_NOT_SUPPORT, NKL_ID_SET_PROPERTY_NOT_SUPPORT_NAME);
            put(NKL_ID_WB_PRESET_ERROR, NKL_ID_WB_PRESET_ERROR_NAME);
            put(NKL_ID_DUST_REFERENCE_ERROR, NKL_ID_DUST_REFERENCE_ERROR_NAME);
            // Camera-specific responses 0xA001 to 0xA00E follow. A get on a code with no put here
            // returns null.
            put(NKL_ID_SHUTTER_SPEED_BULB, NKL_ID_SHUTTER_SPEED_BULB_NAME);
            put(NKL_ID_MIRROR_UP_SEQUENCE, NKL_ID_MIRROR_UP_SEQUENCE_NAME);
            put(NKL_ID_CAMERA_MODE_NOT_ADJUST_F_NUMBER, NKL_ID_CAMERA_MODE_NOT_ADJUST_F_NUMBER_NAME);
            put(NKL_ID_NOT_LIVE_VIEW, NKL_ID_NOT_LIVE_VIEW_NAME);
            put(NKL_ID_MF_DRIVE_STEP_END, NKL_ID_MF_DRIVE_STEP_END_NAME);
            put(NKL_ID_MF_DRIVE_STEP_INSUFFICIENCY, NKL_ID_MF_DRIVE_STEP_INSUFFICIENCY_NAME);
            put(NKL_ID_STORE_ERROR, NKL_ID_STORE_ERROR_NAME);
            put(NKL_ID_STORE_UNFORMATTED, NKL_ID_STORE_UNFORMATTED_NAME);
            put(NKL_ID_BULB_RELEASE_BUSY, NKL_ID_BULB_RELEASE_BUSY_NAME);
            put(NKL_ID_NO_TRANSFER_LIST, NKL_ID_NO_TRANSFER_LIST_NAME);
            put(NKL_ID_NO_JPEG_PRESENT, NKL_ID_NO_JPEG_PRESENT_NAME);
            put(NKL_ID_INVALID_OBJECT_PROP_CODE, NKL_ID_INVALID_OBJECT_PROP_CODE_NAME);
            put(NKL_ID_INVALID_OBJECT_PROP_FORMAT, NKL_ID_INVALID_OBJECT_PROP_FORMAT_NAME);
            // The 0xA081 to 0xA083 entries come after 0xA801/0xA802 in put order; the sorted keys
            // make that harmless.
            put(NKL_ID_NCC_STALL, NKL_ID_NCC_STALL_NAME);
            put(NKL_ID_NOCONNECT, NKL_ID_NOCONNECT_NAME);
            put(NKL_ID_INTERFACE_ERROR, NKL_ID_INTERFACE_ERROR_NAME);
            put(NKL_ID_SKIP_IMAGE, NKL_ID_SKIP_IMAGE_NAME);
        }
    };

    /**
     * A blank static final: the language requires exactly one assignment, made in the static block
     * below, before class initialization ends.
     */
    public static final String NKL_PTP_TRANSFER_CACHE_PATH;

    static {
        Environment.getExternalStorageDirectory().getPath();
        // Takes the path held by NkLImageInfo.NKL_TMP_MOVIE_FILE_PATH at this moment. Reading it
        // may first initialize NkLImageInfo.
        NKL_PTP_TRANSFER_CACHE_PATH = NkLImageInfo.NKL_TMP_MOVIE_FILE_PATH;
    }

}
