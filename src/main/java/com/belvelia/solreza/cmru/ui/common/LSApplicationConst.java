/*
 * Defines the app's shared named constants and nothing else: integer codes for dialogs, layouts,
 * options, message and state identifiers, server error codes, and String texts used as keys and
 * broadcast action names. There are no methods and no mutable state; every field is public static
 * final and set from a literal, so other classes read them directly. Because each is a
 * compile-time constant, Java copies its value into every class that uses it, so a changed value
 * only takes effect in callers after they are recompiled. Numbers are unique inside most groups
 * but repeat across groups, so a value alone does not say which group it came from.
 */
package com.belvelia.solreza.cmru.ui.common;

/**
 * The class declares no constructor, so Java gives it a public no-argument one. An instance
 * carries no state, and every member is static.
 */
public class LSApplicationConst {
    // Dialog
    public static final int NKL_DIALOG_THUMBNAIL_SIZE_SELECT = 1;
    /**
     * Together with the id above, dialog ids run 1 through 28 with no gaps and no repeats. None of
     * them is 0, and the next free id is 29.
     */
    public static final int NKL_DIALOG_START_GOOGLE_PHOTO_CONFIRM = 2;
    public static final int NKL_DIALOG_START_NIS_CONFIRM = 3;
    public static final int NKL_DIALOG_REMOTE_PHOTO_DISABLE = 4;
    public static final int NKL_DIALOG_CAMERA_UNAVAILABLE = 5;
    public static final int NKL_DIALOG_TRANSFER_CANCEL_CONFIRM = 6;
    public static final int NKL_DIALOG_LIVE_VIEW_CLOSE_ALARM = 7;
    public static final int NKL_DIALOG_VIDEO_RECORDING_COMPLETED = 8;
    public static final int NKL_DIALOG_VIDEO_RECORDING_STOP = 9;
    public static final int NKL_DIALOG_BULB_SHOOTING_CONFIRM = 10;
    public static final int NKL_DIALOG_FOLDER_ACCESS_FAIL = 11;
    public static final int NKL_DIALOG_START_TRANSFER_CONFIRM = 12;
    public static final int NKL_DIALOG_DELAY_TRANSFER_CONFIRM = 13;
    public static final int NKL_DIALOG_TRANSFER_SIZE_SELECT = 14;
    public static final int NKL_DIALOG_TRANSFER_RESERVE_CONFIRM = 15;
    public static final int NKL_DIALOG_DELETE_CONFIRM = 16;
    public static final int NKL_DIALOG_NIS_LOGIN_FAIL = 17;
    public static final int NKL_DIALOG_NIS_LOGOUT_CONFIRM = 18;
    public static final int NKL_DIALOG_REMOTE_SHOOTING_DISABLE = 19;
    public static final int NKL_DIALOG_WIFI_SETTING_REMOTE_SHOOTING = 20;
    public static final int NKL_DIALOG_WIFI_SETTING_LIKE = 21;
    public static final int NKL_DIALOG_WIRELESS_PREPARED = 22;
    public static final int NKL_DIALOG_NEED_WIFI_FOR_SHOOTING = 23;
    public static final int NKL_DIALOG_REMOTE_RELEASE_RES_ERROR = 24;
    public static final int NKL_DIALOG_ALERT_TIME_SHOOTING = 25;
    public static final int NKL_DIALOG_LOCATION_DISABLE = 26;
    public static final int NKL_DIALOG_OS_BLUETOOTH_SETTING = 27;
    public static final int NKL_DIALOG_AUTO_LINK_DISABLE = 28;

    // ViewPager
    public static final int NKL_COLUMNS_PORTRAIT = 3;
    /**
     * Portrait uses 3 columns, or 2 in the large layout. Landscape uses 5, or 3 in the large
     * layout. In both orientations the large layout has fewer, wider columns. Worked example: 36
     * items fill 12 full rows at 3 columns, but 7 full rows plus a last row of 1 at 5 columns.
     */
    public static final int NKL_COLUMNS_PORTRAIT_LARGE = 2;
    public static final int NKL_COLUMNS_LANDSCAPE = 5;
    public static final int NKL_COLUMNS_LANDSCAPE_LARGE = 3;

    // ImageAdapter
    public static final int NKL_IMAGE_CACHE_MAX = 36;

    // ID
    public static final int NKL_CONSTANT_POSITION_1     = 1;
    /**
     * Positions start at 1, not 0, so a 0-based index matches none of them at index 0 and is off
     * by one elsewhere. For example, index 2 equals NKL_CONSTANT_POSITION_2, not the third item.
     * The tab counts use the same numbers 2 to 4, so a value such as 3 alone cannot say whether it
     * is a position or a count.
     */
    public static final int NKL_CONSTANT_POSITION_2     = 2;
    public static final int NKL_CONSTANT_POSITION_3     = 3;
    public static final int NKL_CONSTANT_POSITION_4     = 4;
    public static final int NKL_CONSTANT_TAB_NUM_2      = 2;
    public static final int NKL_CONSTANT_TAB_NUM_3      = 3;
    public static final int NKL_CONSTANT_TAB_NUM_4      = 4;
    /**
     * Android resource ids are never negative, so -1 cannot collide with a real id. The same
     * number is NKL_VALUE_NONE, so the two can be confused only if a value from one group is read
     * as the other.
     */
    public static final int NKL_CONSTANT_NO_RESOURCE_ID = -1;

    // Value
    public static final int NKL_VALUE_OFF  = 0;
    /**
     * OFF and ON are 0 and 1. NONE is -1 so that an unset value stays apart from both. Any code
     * that stores these values as a boolean loses NONE.
     */
    public static final int NKL_VALUE_ON   = 1;
    public static final int NKL_VALUE_NONE = -1;

    /**
     * The size codes below share the numbers 0 and 1 with the on/off and auto-import codes. An int
     * field holding one of them must be read with the right group in mind.
     */
    public static final int NKL_VALUE_SIZE_ORIGINAL = 0;
    public static final int NKL_VALUE_SIZE_ENLARGE  = 1;

    /**
     * In this group 0 means original and 1 means 2MP. The NKL_SERVICE_MANUAL_TRANSFER_SIZE_* group
     * numbers the same choices differently: 1 is 2MP and 2 is original, with 0 as idle. A value
     * passed between the two groups must be mapped, not copied. For example, 0 (original) here
     * must become 2 there.
     */
    public static final int NKL_VALUE_AUTO_IMPORT_ORIGINAL = 0;
    public static final int NKL_VALUE_AUTO_IMPORT_2MP      = 1;

    /**
     * 0 and 1 are the only modes defined. A stored value outside them matches neither constant.
     */
    public static final int NKL_VALUE_MODE_NEW = 0;
    public static final int NKL_VALUE_MODE_ALL = 1;

    // SlideTab Exclamation/Badge
    public static final int NKL_SLIDETAB_BADGE       = 150;
    public static final int NKL_SLIDETAB_EXCLAMATION = 151;

    // Activity Flag
    public static final int NKL_NEXT_ACTIVITY_DEFAULT    = 0;
    /**
     * Next-activity codes run 0 to 5 with no repeats, and DEFAULT is 0. Code that keeps an int
     * field at its default value of 0 therefore reads as NKL_NEXT_ACTIVITY_DEFAULT.
     */
    public static final int NKL_NEXT_ACTIVITY_CONNECTION = 1;
    public static final int NKL_NEXT_ACTIVITY_GALLERY    = 2;
    public static final int NKL_NEXT_ACTIVITY_CAMERA     = 3;
    public static final int NKL_NEXT_ACTIVITY_ETC        = 4;
    public static final int NKL_NEXT_ACTIVITY_ADD_CREDIT = 5;

    /**
     * 10002 is also NKL_HANDLER_PTP_NOTIFY_EXTERNAL_DC_IN. The two cannot both be case labels in
     * one switch, and a receiver that gets both through one channel cannot tell them apart by
     * number.
     */
    public static final int NKL_ACTIVITY_FORCE_FINISH = 10002;
    /**
     * 201 is distinct from every other int constant in this class.
     */
    public static final int NKL_NFC_CALLBACK = 201;

    // Application
    public static final String NKL_PACKAGE_NAME                   = "com.belvelia.solreza.cmru";
    /**
     * The package text equals the first four segments of this class's own package, which ends in
     * .ui.common. The version-name and app-name constants hold the same text, so code that
     * compares them finds them equal.
     */
    public static final String NKL_APPLICATION_VERSION_NAME       = "SolreZa";
    public static final String NKL_APP_NAME                       = "SolreZa";
    public static final String NKL_OS_NAME                        = "Android";

    // Media Type
    public static final int NKL_MEDIA_TYPE_IMAGE = 1;
    /**
     * Image is 1 and video is 3. The number 2 is not defined here, so a media type of 2 matches
     * neither constant.
     */
    public static final int NKL_MEDIA_TYPE_VIDEO = 3;

    // Media Subtype
    public static final int NKL_TRANSFER_TYPE_VIDEO_ONLY       = 0;
    /**
     * Only these two subtypes are defined. 0 means the video-only case, so an int left at its
     * default of 0 picks it.
     */
    public static final int NKL_TRANSFER_TYPE_VIDEO_AND_IMAGE  = 1;

    // Media Transfer Type
    public static final int SET_PAYLOAD_MANUAL_TRANSFER    = 0;
    /**
     * These payload codes start at 0. The NKL_TRANSFER_AUTO/MANUAL/REMOTE group starts at 1 and
     * puts MANUAL at 2. For example, manual is 0 here but 2 there, so the two groups are not
     * interchangeable.
     */
    public static final int SET_PAYLOAD_CAPTURE_TRANSFER   = 1;

    // Dlp Action Type
    public static final int NKL_MENU_ACTION_DELETE   = 0;
    /**
     * Menu actions run 0 to 2, with delete as 0. An int left at its default value therefore reads
     * as delete unless it is set.
     */
    public static final int NKL_MENU_ACTION_SHARE    = 1;
    public static final int NKL_MENU_ACTION_TRANSFER = 2;

    // Transfer Display Type
    public static final int NKL_TRANS_DISP_REMOTE = 0;
    // like
    public static final int NKL_TRANS_DISP_LIKE  = 1;
    /**
     * Display types run 0 to 2. OTHER is the highest, so a range check from REMOTE to OTHER covers
     * all three.
     */
    public static final int NKL_TRANS_DISP_OTHER = 2;

    // Intent Requestcode
    public static final int NKL_INTENT_GOOGLE_PHOTO = 0;
    /**
     * Both codes are non-negative. Android returns a result to onActivityResult only for request
     * codes of 0 or more, and some activity classes also require the code to fit in 16 bits, which
     * 0 and 1 do.
     */
    public static final int NKL_INTENT_NIS          = 1;

    // Handler

    public static final int NKL_HANDLER_PTP_NOTIFY_DISCONNECT             = 10001;
    /**
     * Together with the line above, handler codes run 10001 to 10013 without repeats. 10001 is
     * also NKL_APP_MOVE_TO_BACKGROUND, and 10002 is also NKL_ACTIVITY_FORCE_FINISH, so those pairs
     * cannot be case labels in the same switch.
     */
    public static final int NKL_HANDLER_PTP_NOTIFY_EXTERNAL_DC_IN         = 10002;
    public static final int NKL_HANDLER_PTP_NOTIFY_BATTERY_REMAINING      = 10003;
    public static final int NKL_HANDLER_PTP_NOTIFY_EXCEED_TEMPERATURE     = 10004;
    public static final int NKL_HANDLER_PTP_NOTIFY_LIVE_VIEW_STATUS       = 10005;
    public static final int NKL_HANDLER_PTP_NOTIFY_ADD_OBJECT             = 10006;
    public static final int NKL_HANDLER_PTP_NOTIFY_SAVE_IMAGE_TRANSFER    = 10007;
    public static final int NKL_HANDLER_PTP_NOTIFY_COMPLETE_IMAGE_TRANSFER = 10008;
    public static final int NKL_HANDLER_PTP_NOTIFY_UPDATE_LIVE_VIEW_IMAGE = 10009;
    public static final int NKL_HANDLER_PTP_NOTIFY_START_TRANSFER         = 10010;
    public static final int NKL_HANDLER_PTP_NOTIFY_END_TRANSFER           = 10011;
    public static final int NKL_HANDLER_PTP_NOTIFY_STORE_REMOVED          = 10012;
    public static final int NKL_HANDLER_PTP_NOTIFY_LIVE_VIEW_POWER_OFF    = 10013;

    /**
     * Callers see only the string text, not the field name. Renaming the field is local to source,
     * but changing the text changes what any stored or transmitted copy is matched against.
     */
    public final static String NKL_KEY_CAMERA_LSS_FEATURE = "key_camera_lss_feature";

    /**
     * The int 20022 and the string below it with a similar name are separate values. Nothing in
     * this class links them, so changing one does not change the other.
     */
    public static final int NKL_SERVICE_NOTIFY_CAMERA_LIST                = 20022;
    public static final String NKL_BROADCAST_NOTIFY_CAMERA_LIST           = "service_notify_camera_list";
    public static final String NKL_BROADCAST_RES_CONNECT                  = "service_res_connect";

    /**
     * The three pairing keys share the prefix key_camera_pairing_. The date and name keys have
     * different alignment only in source, which has no effect on the values.
     */
    public static final String NKL_KEY_CAMERA_PAIRING_LAST_DATE = "key_camera_pairing_last_date";
    public static final String NKL_KEY_CAMERA_PAIRING_LAST_NAME        = "key_camera_pairing_last_name";
    public static final String NKL_KEY_CAMERA_PAIRING_COUNT           = "key_camera_pairing_count";

    //remote shooting time
    public static final String NKL_MODULES_DORVOLIO_TIMED                    = "modules_dorvolio_timed";
    /**
     * The three timed-shooting keys share the prefix modules_dorvolio_ with the credit-stamp keys
     * that follow. Matching on that prefix alone would catch both groups.
     */
    public static final String NKL_MODULES_DORVOLIO_START_TIME               = "modules_dorvolio_start_time";
    public static final String NKL_MODULES_DORVOLIO_ENDING_TIME              = "modules_dorvolio_ending_time";

    //remote shooting credit stamp
    public static final String NKL_MODULES_DORVOLIO_TYPE                     = "modules_dorvolio_type";
    /**
     * Setting 1 and setting 2 each have the same seven suffixes: enable, type, stamp_type,
     * user_comment, font_style, font_color, size and position. The two groups differ only in
     * setting1 versus setting2, so a new field added to one should get a matching key in the
     * other.
     */
    public static final String NKL_MODULES_DORVOLIO_SETTING1_ENABLE          = "modules_dorvolio_setting1_enable";
    public static final String NKL_MODULES_DORVOLIO_SETTING1_TYPE            = "modules_dorvolio_setting1_type";
    public static final String NKL_MODULES_DORVOLIO_SETTING1_STAMP_TYPE      = "modules_dorvolio_setting1_stamp_type";
    public static final String NKL_MODULES_DORVOLIO_SETTING1_USER_COMMENT    = "modules_dorvolio_setting1_user_comment";
    public static final String NKL_MODULES_DORVOLIO_SETTING1_FONT_STYLE      = "modules_dorvolio_setting1_font_style";
    public static final String NKL_MODULES_DORVOLIO_SETTING1_FONT_COLOR      = "modules_dorvolio_setting1_font_color";
    public static final String NKL_MODULES_DORVOLIO_SETTING1_SIZE            = "modules_dorvolio_setting1_size";
    public static final String NKL_MODULES_DORVOLIO_SETTING1_POSITION        = "modules_dorvolio_setting1_position";
    public static final String NKL_MODULES_DORVOLIO_SETTING2_ENABLE          = "modules_dorvolio_setting2_enable";
    public static final String NKL_MODULES_DORVOLIO_SETTING2_TYPE            = "modules_dorvolio_setting2_type";
    public static final String NKL_MODULES_DORVOLIO_SETTING2_STAMP_TYPE      = "modules_dorvolio_setting2_stamp_type";
    public static final String NKL_MODULES_DORVOLIO_SETTING2_USER_COMMENT    = "modules_dorvolio_setting2_user_comment";
    public static final String NKL_MODULES_DORVOLIO_SETTING2_FONT_STYLE      = "modules_dorvolio_setting2_font_style";
    public static final String NKL_MODULES_DORVOLIO_SETTING2_FONT_COLOR      = "modules_dorvolio_setting2_font_color";
    public static final String NKL_MODULES_DORVOLIO_SETTING2_SIZE            = "modules_dorvolio_setting2_size";
    public static final String NKL_MODULES_DORVOLIO_SETTING2_POSITION        = "modules_dorvolio_setting2_position";
    /**
     * This is the one key in the dorvolio group without a setting number. It is separate from the
     * two per-setting groups above.
     */
    public static final String NKL_MODULES_DORVOLIO_ADD_CREDIT               = "modules_dorvolio_add_credit";

    //Connection
    public static final String NKL_KEY_CAMERA_NAME_SERIAL      = "key_camera_name_serial";
    /**
     * Only the field name and the text place prev differently: the field ends in _PREV, while the
     * text begins key_prev_. Lookups by text must use key_prev_camera_name_serial.
     */
    public static final String NKL_KEY_CAMERA_NAME_SERIAL_PREV = "key_prev_camera_name_serial";
    public static final String NKL_KEY_FIRMWARE_VERSION       = "key_firmware_version";
    public static final String NKL_KEY_MODEL_NAME             = "key_model_name";
    public static final String NKL_KEY_SERIAL_NUMBER          = "key_serial_number";

    public static final String NKL_KEY_TIMEZONE               = "key_timezone";
    public static final String NKL_KEY_WIFI_AVAILABLE         = "key_wifi_available";
    public static final String NKL_KEY_BLUETOOTH_AVAILABLE    = "key_bluetooth_available";
    /**
     * The two characteristic keys below use different word breaks in their text:
     * key_camera_name_characteristic and key_camera_lssfeature_characteristic. The feature key is
     * different from key_camera_lss_feature above, which has an extra underscore.
     */
    public static final String NKL_KEY_CAMERA_NAME_CHARACTERISTIC = "key_camera_name_characteristic";

    public static final String NKL_KEY_CAMERA_LSSFEATURE_CHARACTERISTIC = "key_camera_lssfeature_characteristic";

    /**
     * The two keys differ only in the letter before data: a versus m.
     */
    public static final String NKL_KEY_CLM_ADATA                = "key_clm_adata";
    public static final String NKL_KEY_CLM_MDATA                = "key_clm_mdata";

    /**
     * Each prev key has a matching current key further down, such as key_auto_import_picture and
     * key_sync_time_to_camera. Code that copies a current value into its prev slot must pair them
     * by text, because field order does not match.
     */
    public static final String NKL_KEY_PREV_AUTO_IMPORT_PICTURE = "key_prev_auto_import_picture";
    public static final String NKL_KEY_PREV_AUTO_UPLOAD_PICTURE = "key_prev_auto_upload_picture";
    public static final String NKL_KEY_PREV_SYNC_TIME_TO_CAMERA           = "key_prev_sync_time_to_camera";
    public static final String NKL_KEY_PREV_SYNC_POSITION_TO_CAMERA      = "key_prev_sync_position_to_camera";

    /**
     * The text is key_on_create_count. Like the other keys, it is a plain string with no type
     * attached, so readers and writers must agree on the stored type themselves.
     */
    public static final String NKL_KEY_ON_CREATE_COUNT = "key_on_create_count";

    /**
     * The id is non-zero. Android's startForeground rejects a notification id of 0, so it must
     * stay non-zero if it is ever passed there.
     */
    public final static int NKL_SERVICE_ID_LSBackgroundService = 1;

    /**
     * Error codes are written in hex. A log that prints them in decimal shows different digits.
     * For example, 0x1100 prints as 4352 and 0x1010 as 4112, not 1010.
     */
    public static final int NKL_CLM_SERVER_ERROR_NONE = 0x0000;
    public static final int NKL_CLM_SERVER_ERROR_USER_ALREADY_REGISTERED = 0x1100;
    /**
     * Apart from NONE and TERMINATE, every code here lies in one of two ranges: 0x1000 to 0x1809
     * or 0x2000 to 0x2011. The lower range holds most entries.
     */
    public static final int NKL_CLM_SERVER_ERROR_INVALID_EMAIL_ADDRESS = 0x1001;
    public static final int NKL_CLM_SERVER_ERROR_EMAIL_ALREADY_TAKEN = 0x1002;
    /**
     * The _NIS variants are not a fixed offset from their base codes. 0x1002 pairs with 0x1101,
     * and 0x1004 pairs with 0x1014, so one cannot be derived from the other by arithmetic.
     */
    public static final int NKL_CLM_SERVER_ERROR_EMAIL_ALREADY_TAKEN_NIS = 0x1101;
    public static final int NKL_CLM_SERVER_ERROR_INVALID_PASSWORD = 0x1003;
    public static final int NKL_CLM_SERVER_ERROR_INVALID_IDOR_PASSWORD = 0x1004;
    public static final int NKL_CLM_SERVER_ERROR_INVALID_IDOR_PASSWORD_NIS = 0x1014;
    public static final int NKL_CLM_SERVER_ERROR_INVALID_TIMEZONE_CODE = 0x1006;
    public static final int NKL_CLM_SERVER_ERROR_INVALID_COUNTRY_CODE = 0x1005;
    public static final int NKL_CLM_SERVER_ERROR_INVALID_LANGUAGE_CODE = 0x1007;
    public static final int NKL_CLM_SERVER_ERROR_INVALID_MODEL_NUMBER = 0x1008;
    public static final int NKL_CLM_SERVER_ERROR_INVALID_SERIAL_NUMBER = 0x1009;
    public static final int NKL_CLM_SERVER_ERROR_NOT_AUTHORIZED_ACCESS = 0x1011;
    /**
     * The numbers are not in value order in the source. 0x1010 (4112) and 0x1011 (4113) appear in
     * swapped order, so ranges must be checked by value, not by position.
     */
    public static final int NKL_CLM_SERVER_ERROR_SERIAL_NUMBER_ALREADY_EXIST = 0x1010;
    public static final int NKL_CLM_SERVER_ERROR_AUTHORIZE_ERROR = 0x1802;
    /**
     * 0x1802 is 6146 and 0x1809 is 6153. They are the only codes between 0x1201 and 0x2000.
     */
    public static final int NKL_CLM_SERVER_ERROR_UNAVAILABLE = 0x1809;
    public static final int NKL_CLM_SERVER_ERROR_INVALID_USER_ID = 0x1200;
    public static final int NKL_CLM_SERVER_ERROR_USER_ID_ALREADY_EXIST = 0x1201;
    /**
     * These two codes lack the NKL_ prefix used by their neighbours. 0x1000 (4096) is the lowest
     * non-zero code in the list, and 0x2000 (8192) is the lowest in the upper range.
     */
    public static final int CLM_SERVER_COMMUNICATION_FAILED = 0x1000;
    public static final int CLM_SERVER_CONNECTION_FAILED = 0x2000;
    public static final int NKL_CLM_SERVER_ERROR_INVALID_NETWORK = 0x2001;
    public static final int NKL_CLM_SERVER_ERROR_UNEXPECTED = 0x2011;
    /**
     * 0x2010 is 8208 and 0x2011 is 8209. ABORT is written after UNEXPECTED but is the smaller
     * number.
     */
    public static final int NKL_CLM_SERVER_ERROR_ABORT = 0x2010;
    /**
     * 0xFFFF is 65535 as an int. If the same 16 bits are read into a Java short, the short becomes
     * -1 when widened and does not equal this constant unless it is masked with 0xFFFF first.
     */
    public static final int NKL_CLM_SERVER_ERROR_TERMINATE = 0xFFFF;

    // constant of the application
    public final static String NKL_PREFERENCE_NAME        = "admiral";                                               // constant value which define preference name.

    public final static int NKL_TOUCH_NONE                = 0;                                    // Touched none.
    public final static int NKL_TOUCH_SINGLE              = 1;                                    // Touched single.
    public final static int NKL_TOUCH_MULTI               = 2;                                    // Touched multi.

    // constant of Fling Rotation.
    public  final static int            NKL_FLING_DISTANCE_THRESHOLD        = 800;

    /**
     * Fling directions run 1 to 4. No direction is 0, so an int left at its default value matches
     * none of them.
     */
    public  final static int            NKL_FLING_UP                        = 1;
    public  final static int            NKL_FLING_DOWN                      = 2;
    public  final static int            NKL_FLING_LEFT                      = 3;
    public  final static int            NKL_FLING_RIGHT                     = 4;

    /**
     * The minimum scale is the float 0.5f, which is half of 1.0f. Comparing it with a double is
     * exact, because 0.5 is representable in binary.
     */
    public  final static float          NKL_SCALE_MIN                       = 0.5f;


    /**
     * Service codes in the 2xxxx range cover 20001 to 20063, with each value used once across all
     * of this class's NKL_SERVICE_* fields. The next free value is 20064, which is still below
     * NKL_SERVICE_MESSAGE_END.
     */
    public final static int NKL_SERVICE_REQUEST_SUCCESS                 = 20001;
    public final static int NKL_SERVICE_REQUEST_FAILED                  = 20002;
    public final static int NKL_SERVICE_NOTIFY_CONNECT                  = 20003;
    public final static int NKL_SERVICE_NOTIFY_DISCONNECT               = 20004;

    /**
     * The manual-transfer notify codes are not consecutive: 20006, 20032 and 20034. A range check
     * over them would also include other codes in between.
     */
    public final static int NKL_SERVICE_NOTIFY_MANUAL_TRANSFER_ONE_COMP = 20006;
    public final static int NKL_SERVICE_NOTIFY_MANUAL_TRANSFER_START    = 20032;
    public final static int NKL_SERVICE_NOTIFY_MANUAL_TRANSFER_ALL_COMP = 20034;

    /**
     * The auto-transfer codes are spread out: 20031, 20033, 20035 and 20063. Any check over them
     * needs each value listed, not a range.
     */
    public final static int NKL_SERVICE_NOTIFY_AUTO_TRANSFER_TIMEPASS   = 20031;
    public final static int NKL_SERVICE_NOTIFY_STORAGE_SHORTAGE         = 20030;
    public final static int NKL_SERVICE_NOTIFY_AUTO_TRANSFER_START      = 20033;
    public final static int NKL_SERVICE_NOTIFY_AUTO_TRANSFER_ALL_COMP   = 20035;
    public final static int NKL_SERVICE_NOTIFY_AUTO_TRANSFER_ONE_COMP   = 20063;
    public final static int NKL_SERVICE_NOTIFY_NOT_YET_READ_COUNT       = 20038;
    public final static int NKL_SERVICE_NOTIFY_CAMERA_BATTERY           = 20048;
    public final static int NKL_SERVICE_NOTIFY_CAMERA_BATTERY_LOW       = 20049;
    public final static int NKL_SERVICE_NOTIFY_ENTER_TIME_ZONE          = 20050;
    public final static int NKL_SERVICE_NOTIFY_GET_OUT_OF_TIME_ZONE     = 20051;
    public final static int NKL_SERVICE_NOTIFY_OUT_OF_SPACE             = 20052;
    /**
     * The BLE notify codes 20027 to 20029 are numbered lower than the storage-shortage code above
     * them in the source.
     */
    public final static int NKL_SERVICE_NOTIFY_BLE_CAMERA_BATTERY       = 20027;
    public final static int NKL_SERVICE_NOTIFY_BLE_CAMERA_DISCONNECT    = 20028;
    public final static int NKL_SERVICE_NOTIFY_BLE_CAMERA_CONNECT       = 20029;
    public final static int NKL_SERVICE_NOTIFY_PTP_CONNECT              = 20043;
    public final static int NKL_SERVICE_NOTIFY_PTP_DISCONNECT           = 20044;
    public final static int NKL_SERVICE_NOTIFY_CAMERA_CONNECT           = 20046; // camera connect success
    public final static int NKL_SERVICE_NOTIFY_CAMERA_DISCONNECT        = 20047; // camera disconnect

    // Other
    public final static String NKL_BROADCAST_NOTIFY_MANUAL_TRANSFER_START   = "service_notify_manual_transfer_start";
    /**
     * Android matches broadcast actions by exact, case-sensitive string equality. A receiver
     * registered for one of these texts gets only that text, and a one-letter change on either
     * side stops delivery.
     */
    public final static String NKL_BROADCAST_NOTIFY_MANUAL_TRANSFER_ONE_COMP = "service_notify_manual_transfer_one_comp";
    public final static String NKL_BROADCAST_NOTIFY_MANUAL_TRANSFER_ALL_COMP = "service_notify_manual_transfer_all_comp";
    public final static String NKL_BROADCAST_RES_END_MANUAL_TRANSFER        = "service_res_end_manual_transfer";

    /**
     * The NOW texts differ from the START texts only after notify_, so a filter must list each
     * action it wants.
     */
    public final static String NKL_BROADCAST_NOTIFY_NOW_MANUAL_TRANSFER     = "service_notify_now_manual_transfer";
    public final static String NKL_BROADCAST_NOTIFY_NOW_AUTO_TRANSFER       = "service_notify_now_auto_transfer";
    public final static String NKL_BROADCAST_NOTIFY_FILE_SAVED              = "service_notify_file_saved";
    public final static String NKL_BROADCAST_NOTIFY_STORAGE_SHORTAGE        = "service_notify_storage_shortage";
    public final static String NKL_BROADCAST_NOTIFY_STORE_REMOVED           = "service_notify_store_removed";

    public final static String NKL_BROADCAST_RES_OPEN_SESSION                  = "service_res_open_session";
    public final static String NKL_BROADCAST_NOTIFY_DIRECTORY_HANDLE_LIST      = "service_notify_directory_handle_list";
    public final static String NKL_BROADCAST_RES_NO_DATA                       = "service_res_no_data";
    public final static String NKL_BROADCAST_NOTIFY_NO_DATA                    = "service_notify_no_data";
    public final static String NKL_BROADCAST_NOTIFY_PTP_DATA                   = "service_notify_ptp_data";
    public final static String NKL_BROADCAST_RES_PTP_DATA                      = "service_res_ptp_data";
    public final static String NKL_BROADCAST_RES_LIST_HANDLE_DATA              = "service_res_list_handle_data";

    public final static String NKL_BROADCAST_RES_START_CAMERA_CONNECT_LIST     = "service_res_start_camera_connect_list";
    public final static String NKL_BROADCAST_RES_END_CAMERA_CONNECT_LIST       = "service_res_end_camera_connect_list";
    /**
     * The field name and its text both end in establishmen, while the numeric code
     * NKL_SERVICE_RES_CONNECTION_ESTABLISHMENT is spelled in full. A search by one spelling misses
     * the other.
     */
    public final static String NKL_BROADCAST_RES_CONNECTION_ESTABLISHMEN       = "service_res_connection_establishmen";
    public final static String NKL_BROADCAST_RES_DISCONNECT_CAMERA             = "service_res_disconnect_camera";
    public final static String NKL_BROADCAST_RES_CONNECT_CAMERA_CONNECT        = "service_res_connect_camera_connect";
    public final static String NKL_BROADCAST_RES_DISCONNECT                    = "service_res_disconnect";

    public final static String NKL_BROADCAST_RES_NIS_GET_LATEST_FIRMWARE_INFO        = "service_res_nis_get_latest_firmware_info";
    public final static String NKL_BROADCAST_RES_NIS_SIGNIN_CLM_USER_USE_ACCESS_TOKEN = "service_res_nis_signin_clm_user_use_access_token";

    public final static String NKL_BROADCAST_RES_RELEASE_LSS                            = "service_res_release_lss";
    public final static String NKL_BROADCAST_NOTIFY_BLE_CAMERA_CONNECT                  = "service_notify_ble_camera_connect";

    public final static String NKL_BROADCAST_RES_BT_PAIRING                             = "service_res_bt_pairing";
    public final static String NKL_BROADCAST_NOTIFY_BLE_CAMERA_BATTERY                  = "service_notify_ble_camera_battery";
    public final static String NKL_BROADCAST_NOTIFY_BLE_CAMERA_DISCONNECT               = "service_notify_ble_camera_disconnect";

    /**
     * The boolean and int data actions carry no topic in their text. Whatever tells receivers what
     * the data means must travel alongside it.
     */
    public final static String NKL_BROADCAST_NOTIFY_BOOLEAN_DATA                        = "service_notify_boolean_data";
    public final static String NKL_BROADCAST_NOTIFY_INT_DATA                            = "service_notify_int_data";

    public final static String NKL_BROADCAST_NOTIFY_AUTO_TRANSFER_ONE_COMP               = "service_notify_auto_transfer_one_comp";
    public final static String NKL_BROADCAST_NOTIFY_AUTO_TRANSFER_START                  = "service_notify_auto_transfer_start";
    public final static String NKL_BROADCAST_NOTIFY_AUTO_TRANSFER_ALL_COMP               = "service_notify_auto_transfer_all_comp";

    public final static String NKL_BROADCAST_NOTIFY_NOT_YET_READ_COUNT                   = "service_notify_not_yet_read_count";
    public final static String NKL_BROADCAST_NOTIFY_CAMERA_BATTERY                       = "service_notify_camera_battery";
    public final static String NKL_BROADCAST_NOTIFY_CAMERA_BATTERY_LOW                   = "service_notify_camera_battery_low";
    public final static String NKL_BROADCAST_NOTIFY_CAMERA_CONNECT                       = "service_notify_camera_connect";
    public final static String NKL_BROADCAST_NOTIFY_CAMERA_DISCONNECT                    = "service_notify_camera_disconnect";
    public final static String NKL_BROADCAST_RES_CONNECT_BT                              = "service_res_connect_bt";

    /**
     * The _CREAR texts appear in both the string group and the matching NKL_STATE_NOTIFY_*_CREAR
     * ints. The spelling is the same in field and text, so searches should use crear.
     */
    public final static String NKL_BROADCAST_NOTIFY_DIRECTORY_HANDLE_LIST_CREAR          = "service_notify_directory_handle_list_crear";
    public final static String NKL_BROADCAST_NOTIFY_DIRECTORY_INFO_LIST_ADD              = "service_notify_directory_info_list_add";
    public final static String NKL_BROADCAST_NOTIFY_DIRECTORY_INFO_LIST_CREAR            = "service_notify_directory_info_list_crear";
    public final static String NKL_BROADCAST_NOTIFY_NOT_EMPTY_DIRECTORY_HANDLE_LIST_ADD  = "service_notify_not_empty_directory_handle_list_add";
    public final static String NKL_BROADCAST_NOTIFY_NOT_EMPTY_DIRECTORY_HANDLE_LIST_CREAR= "service_notify_not_empty_directory_handle_list_crear";
    public final static String NKL_BROADCAST_NOTIFY_OBJECT_HANDLE_LIST                   = "service_notify_object_handle_list";
    public final static String NKL_BROADCAST_NOTIFY_OBJECT_HANDLE_LIST_ADD               = "service_notify_object_handle_list_add";
    public final static String NKL_BROADCAST_NOTIFY_OBJECT_HANDLE_LIST_CREAR             = "service_notify_object_handle_list_crear";
    public final static String NKL_BROADCAST_NOTIFY_OBJECT_INFO_LIST_CREAR               = "service_notify_object_info_list_crear";
    public final static String NKL_BROADCAST_NOTIFY_THUMBNAIL_LIST_ADD                   = "service_notify_thumbnail_list_add";
    public final static String NKL_BROADCAST_NOTIFY_THUMBNAIL_LIST_CREAR                 = "service_notify_thumbnail_list_crear";
    public final static String NKL_BROADCAST_NOTIFY_ENTER_TIME_ZONE                      = "service_notify_enter_time_zone";
    public final static String NKL_BROADCAST_NOTIFY_GET_OUT_OF_TIME_ZONE                 = "service_notify_get_out_of_time_zone";
    public final static String NKL_BROADCAST_NOTIFY_OUT_OF_SPACE                         = "service_notify_out_of_space";

    /**
     * The text is service_res_list_integer_data. It is separate from service_res_list_handle_data
     * above, despite the similar name.
     */
    public final static String NKL_BROADCAST_RES_LIST_INTEGER_DATA                = "service_res_list_integer_data";

    public final static String NKL_BROADCAST_RES_CONNECT_WIFI                           = "service_res_connect_wifi";

    /**
     * Connect types are listed out of order: 0 is no treatment, 1 is Wi-Fi and 2 is BT. The
     * service connect-state group numbers Wi-Fi as 4 and BT as 3, so the two groups cannot be
     * mixed.
     */
    public final static int     NKL_CONNECT_TYPE_BT                 = 2;
    public final static int     NKL_CONNECT_TYPE_NO_TREATMENT       = 0;
    public final static int     NKL_CONNECT_TYPE_WIFI               = 1;

    public final static String NKL_KEY_EXCLAMATION                    = "key_exclamation";
    public final static String NKL_BROADCAST_RES_DISCONNECTED                  = "service_res_disconnected";
    public final static String NKL_KEY_CLIENT_ID                         = "key_client_id";
    public final static String NKL_KEY_WIFI_CONNECTED_SSID                    = "key_wifi_connected_ssid";


    /**
     * State ids are not declared in value order. Together with the others in this class, they
     * cover 100 to 150 with each value used once. Here 146, 145 and 144 appear in descending
     * order.
     */
    public final static int     NKL_STATE_DISCONNECTED                              = 146;
    public final static String  NKL_BROADCAST_RES_CLOSE_SESSION                               = "service_res_close_session";
    public final static int     NKL_STATE_CLOSE_SESSION                                       = 145;
    public final static int     NKL_STATE_GET_THUMBNAIL                                       = 144;
    public final static String  NKL_BROADCAST_RES_GET_CAMERA_NAME_USE_MACADDRESS            = "service_res_get_camera_name_use_macaddress";
    public final static String NKL_BROADCAST_RES_BLE_READ_CHARACTERISTIC                        = "service_res_ble_read_characteristic";
    public final static String NKL_KEY_AUTO_IMPORT_PICTURE                   = "key_auto_import_picture";
    public final static String NKL_KEY_AUTO_UPLOAD_PICTURE                   = "key_auto_upload_picture";

    public final static String NKL_KEY_SYNC_TIME_TO_CAMERA                = "key_sync_time_to_camera";
    public final static String NKL_KEY_SYNC_POSITION_TO_CAMERA              = "key_sync_position_to_camera";
    public final static String NKL_BROADCAST_NOTIFY_PTP_CONNECT                         = "service_notify_ptp_connect";
    public final static String NKL_BROADCAST_NOTIFY_PTP_DISCONNECT                      = "service_notify_ptp_disconnect";

    /**
     * 122 sits in the middle of the state range between 121 and 123, which are declared later in
     * the source.
     */
    public final static int     NKL_STATE_OPEN_SESSION                              = 122;
    public final static String  NKL_BROADCAST_RES_NIS_SIGNUP_CLM_USER               = "service_res_nis_signup_clm_user";
    public final static String  NKL_BROADCAST_RES_NIS_SIGNUP_CLM_USER_WITH_EXISTING_NISUSER       = "service_res_nis_signup_clm_user_with_existing_nisuser";
    public final static String  NKL_BROADCAST_RES_NIS_UPLOAD_IMAGE                            = "service_res_nis_upload_image";
    public final static String  NKL_BROADCAST_RES_NIS_UPLOAD_CANCEL                           = "service_res_nis_upload_cancel";
    public final static String  NKL_BROADCAST_RES_NIS_GET_COUNTRY_MASTER                     = "service_res_nis_get_country_master";
    public final static String  NKL_BROADCAST_RES_NIS_GET_TERMS_OF_SERVICE                   = "service_res_nis_get_terms_of_service";
    public final static String  NKL_BROADCAST_RES_NIS_AGREE_TERMS_OF_SERVICE                 = "service_res_nis_agree_terms_of_service";
    public final static String  NKL_BROADCAST_RES_NIS_CONFIRM_EXISTING_NIS                   = "service_res_nis_confirm_existing_nis";
    public final static String  NKL_BROADCAST_RES_NIS_SIGNIN_CLM_USER                        = "service_res_nis_signin_clm_user";
    public final static String  NKL_BROADCAST_RES_NIS_REGISTER_PRODUCT                       = "service_res_nis_register_product";

    /**
     * The _State suffix uses mixed case, unlike every other name here, and must be typed exactly.
     * Its text counterpart is service_notify_ble_auto_connect_state.
     */
    public final static int     NKL_SERVICE_NOTIFY_BLE_AUTO_CONNECT_State             = 20055;
    public final static int     NKL_SERVICE_NOTIFY_BLE_AUTO_CONNECT_START             = 20056;
    public final static int     NKL_SERVICE_NOTIFY_BLE_AUTO_CONNECT_END               = 20057;
    public final static String NKL_BROADCAST_RES_NIS_CHECK_PASSWORD_NISUSER         = "service_res_nis_check_password_nisuser";
    public final static String NKL_BROADCAST_RES_NIS_CONFIRM_EXISTING_CLM           = "service_res_nis_confirm_existing_clm";

    public final static String  NKL_BROADCAST_RES_POWER_CONTROL                               = "service_res_power_control";
    public final static String NKL_KEY_BADGE_COUNT                                  = "key_badge_count";
    /**
     * The field is spelled CALLERY, but its text is key_gallery_badge_count. Java code must use
     * the field as spelled, and anything matching raw text must use the text.
     */
    public final static String NKL_KEY_CALLERY_BADGE_COUNT                                  = "key_gallery_badge_count";
    public final static String NKL_KEY_GALLERY_MODE = "key_gallery_mode";
    public final static String NKL_KEY_SHOW_THROUGH_PICTURE = "key_show_through_picture";
    public final static String NKL_KEY_STAMP_AUTO_SETTING_WITH_POSITION = "key_stamp_auto_setting_with_position";
    public final static String NKL_KEY_AUTO_UPLOAD_ONLY_WIFI = "key_auto_upload_only_wifi";
    public final static String NKL_KEY_TRANSFER_ALL_COMP = "key_transfer_all_comp";
    public final static String NKL_KEY_AUTO_LINK = "key_auto_link";
    public final static String NKL_KEY_AUTO_TRANSFER_COUNT = "key_auto_transfer_count";
    /**
     * The field says CUINOTIFY, but the text says guinotify. The same rule applies: use the field
     * name in code and the text for raw matches.
     */
    public final static String NKL_KEY_AUTO_TRANSFER_CUINOTIFY_COMPCOUNT = "key_auto_transfer_guinotify_compcount";
    public final static String NKL_KEY_TRANSFER_NOTIFICATION_FLAG = "key_transfer_notification_flag";

    public final static String NKL_BROADCAST_RES_RESUME_PTP_SERVICE       = "service_res_resume_ptp_service";
    public final static String NKL_BROADCAST_RES_STOP_PTP_SERVICE         = "service_res_stop_ptp_service";
    /**
     * 20053 is the numeric pairing code. The text action for pairing is service_res_bt_pairing.
     */
    public final static int     NKL_SERVICE_RES_BT_PAIRING                              =    20053;
    public final static String  NKL_BROADCAST_RES_PROHIBITION_CONDITION                       = "service_res_prohibition_condition";
    public final static String NKL_KEY_USER_ACCOUNT_NIKON_ID     = "key_user_account_id";

    public final static int     NKL_SERVICE_RES_GET_CAMERA_NAME_USE_MACADDRESS      = 20054;

    public final static int     NKL_STATE_GET_THUMBNAIL_HANDLE                    = 140;

    /**
     * The manual, auto and remote import-size keys differ only in their first word. Each holds its
     * own size choice.
     */
    public final static String NKL_KEY_MANUAL_IMPORT_PICTURE_SIZE = "key_manual_import_picture_size";
    public final static String NKL_KEY_AUTO_IMPORT_PICTURE_SIZE = "key_auto_import_picture_size";
    public final static String NKL_KEY_REMOTE_IMPORT_PICTURE_SIZE = "key_remote_import_picture_size";

    /**
     * These three keys have no prev counterpart, unlike the auto-import and sync keys.
     */
    public final static String NKL_KEY_SELF_TIMER ="key_self_timer";
    public final static String NKL_KEY_LIKE_THUMBNAIL_SIZE = "key_like_thumbnail_size";
    public final static String NKL_KEY_THUMBNAIL_SIZE = "key_thumbnail_size";

    public final static String NKL_BROADCAST_RES_START_MANUAL_TRANSFER        = "service_res_start_manual_transfer";
    /**
     * IDLE is 100 and INIT is 101, so INIT is not the lowest state. The states that follow count
     * up from 102 to 115 without gaps.
     */
    public final static int NKL_STATE_INIT = 101;
    public final static int NKL_STATE_IDLE = 100;
    public final static int NKL_STATE_CHANGE_CAMERA_MODE = 102;
    public final static int NKL_STATE_GET_DIRECTORY_LIST = 104;
    public final static int NKL_STATE_GET_DIRECTORY_OBJECT_INFO = 105;
    public final static int NKL_STATE_GET_LARGE_THUMBNAIL = 106;
    public final static int NKL_STATE_START_SELECT_IMAGE_TRANSFER = 107;
    public final static int NKL_STATE_CANCEL_SELECT_IMAGE_TRANSFER = 108;
    public final static int NKL_STATE_GET_DSC_CONDITION = 109;
    public final static int NKL_STATE_START_LIVE_VIEW = 110;
    public final static int NKL_STATE_START_LIVE_VIEW_IMAGE = 111;
    public final static int NKL_STATE_REQ_EXECUTE_RELEASE = 112;
    public final static int NKL_STATE_CHANGE_AF_AREA = 113;
    public final static int NKL_STATE_CHANGE_AF_MODE = 114;
    public final static int NKL_STATE_CHANGE_ZOOM_RATIO = 115;

    /**
     * 116 to 121 continue the run, with live-view control states at 116 to 119 and info and image
     * states at 120 and 121.
     */
    public static final int NKL_STATE_PAUSE_LIVE_VIEW_IMAGE         = 116;
    public static final int NKL_STATE_STOP_LIVE_VIEW_IMAGE       = 117;
    public static final int NKL_STATE_RESTART_LIVE_VIEW_IMAGE         = 118;
    public static final int NKL_STATE_END_LIVE_VIEW = 119;
    public static final int NKL_STATE_GET_DSC_INFO = 120;
    public static final int NKL_STATE_GET_IMAGE = 121;
    /**
     * 123 and 125 leave 124 for NKL_STATE_GET_OBJECT_INFO, which is declared further down.
     */
    public static final int NKL_STATE_GET_DIRECTORY_THUMBNAIL = 123;
    public static final int NKL_STATE_GET_IMAGE_LIST = 125;
    public final static String NKL_BROADCAST_NOTIFY_LIVE_VIEW_POWER_OFF =     "service_notify_live_view_power_off";

    public final static String NKL_KEY_IS_FIRST_TIME_LOCATION_SYNC              = "key_is_first_time_location_sync";
    public final static String NKL_KEY_IS_FIRST_TIME_START                      = "key_is_first_time_start";

    /**
     * 21000 is larger than every 2xxxx service code in this class, the largest being 20063. It is
     * an upper bound only if new codes keep below it.
     */
    public final static int NKL_SERVICE_MESSAGE_END                 = 21000;

    public final static String NKL_KEY_TRANSFER_PICTURE                  = "key_transfer_picture";

    public final static String  NKL_BROADCAST_NOTIFY_OBJECT_INFO_LIST_ADD             = "service_notify_object_info_list_add";
    /**
     * 135 and 103 are declared here, far from their numeric neighbours, but neither value repeats
     * elsewhere in the state group.
     */
    public final static int     NKL_STATE_NOTIFY_OBJECT_INFO_LIST_CREAR       = 135;
    public final static int     NKL_STATE_GET_SLOT_LIST                   = 103;

    /**
     * Here idle is 0, 2MP is 1 and original is 2. This differs from the 0-for-original numbering
     * of the NKL_VALUE_AUTO_IMPORT_* group.
     */
    public final static int     NKL_SERVICE_MANUAL_TRANSFER_SIZE_IDLE = 0;
    public final static int     NKL_SERVICE_MANUAL_TRANSFER_SIZE_2MP  = 1;
    public final static int     NKL_SERVICE_MANUAL_TRANSFER_SIZE_ORIGINAL  = 2;

    // Service State
    public static final int NKL_SERVICE_CONSTANT_CAMERA_CONNECT_STATE_IDLE        = 0x00;
    public static final int NKL_SERVICE_CONSTANT_CAMERA_CONNECT_STATE_BLE_CONNECT = 0x01;
    public static final int NKL_SERVICE_CONSTANT_CAMERA_CONNECT_STATE_PAIRING     = 0x02;
    public static final int NKL_SERVICE_CONSTANT_CAMERA_CONNECT_STATE_BT_CONNECT  = 0x03;
    public static final int NKL_SERVICE_CONSTANT_CAMERA_CONNECT_STATE_WIFI_CONNECT = 0x04;
    /**
     * 141 follows 140 (GET_THUMBNAIL_HANDLE) in value, not in source order.
     */
    public final static int     NKL_STATE_GET_THUMBNAIL_HANDLE_COMPLETED            = 141;

    /**
     * Transfer states are 0 for idle, 1 for still and 2 for movie. Their numbers repeat those of
     * the BLE auto-connect group, so the two must not share one int field unread.
     */
    public static final int NKL_SERVICE_CONSTANT_TRANSFER_STATE_IDLE         = 0x00;
    public static final int NKL_SERVICE_CONSTANT_TRANSFER_STATE_STILL        = 0x01;
    public static final int NKL_SERVICE_CONSTANT_TRANSFER_STATE_MOVIE        = 0x02;

    /**
     * 142, 143 and 147 to 150 complete the state range. 150 is also NKL_SLIDETAB_BADGE.
     */
    public final static int     NKL_STATE_GET_THUMBNAIL_INFO                    = 142;
    public final static int     NKL_STATE_GET_THUMBNAIL_BODY                    = 143;
    public final static int     NKL_STATE_FILE_TYPE_CHECK                       = 147;
    public final static int     NKL_STATE_GET_THUMBNAIL_HANDLE_CHECK_COMPLETED  = 148;
    public final static int     NKL_STATE_CHECK_RELEASE_MODE                    = 149;
    public final static int     NKL_STATE_REQ_TERMINATE_CAPTURE                 = 150;

    /**
     * The directory and object notify states fill 126 to 136. 128 and 134 are declared out of
     * value order.
     */
    public final static int     NKL_STATE_NOTIFY_DIRECTORY_HANDLE_LIST                = 126;
    public final static int     NKL_STATE_NOTIFY_DIRECTORY_INFO_LIST_ADD              = 127;
    public final static int     NKL_STATE_NOTIFY_OBJECT_HANDLE_LIST                   = 129;
    public final static int     NKL_STATE_NOTIFY_OBJECT_HANDLE_LIST_ADD               = 130;
    public final static int     NKL_STATE_NOTIFY_DIRECTORY_HANDLE_LIST_CREAR          = 131;
    public final static int     NKL_STATE_NOTIFY_DIRECTORY_INFO_LIST_CREAR            = 132;
    public final static int     NKL_STATE_NOTIFY_NOT_EMPTY_DIRECTORY_HANDLE_LIST_CREAR            = 133;
    public final static int     NKL_STATE_NOTIFY_THUMBNAIL_LIST_CREAR       = 136;
    public final static int     NKL_STATE_NOTIFY_OBJECT_HANDLE_LIST_CREAR       = 134;
    public final static int     NKL_STATE_NOTIFY_NOT_EMPTY_DIRECTORY_HANDLE_LIST_ADD          = 128;
    /**
     * 137 and 138 are the start and end transfer states. 139 and 140 follow elsewhere in the
     * class.
     */
    public final static int     NKL_STATE_START_TRANSFER                       = 137;
    public final static int     NKL_STATE_END_TRANSFER                         = 138;

    /**
     * 10001 is also NKL_HANDLER_PTP_NOTIFY_DISCONNECT, so one switch cannot carry both as case
     * labels.
     */
    public final static int NKL_APP_MOVE_TO_BACKGROUND = 10001;
    /**
     * These two texts start with broadcast_, not service_ like the other action texts, so a filter
     * that matches on the service_ prefix misses them.
     */
    public final static String NKL_BROADCAST_APP_START_FOREGROUND = "broadcast_app_start_foreground";
    public final static String NKL_BROADCAST_NEXT_ACTIVITY_NUM = "broadcast_next_activity_num";
    public final static int     NKL_STATE_GET_TRANSFER_LIST                    = 139;
    /**
     * 20005 and 20007 bracket the manual-transfer one-complete code 20006.
     */
    public static final int NKL_SERVICE_RES_START_MANUAL_TRANSFER    = 20005;
    public static final int NKL_SERVICE_RES_END_MANUAL_TRANSFER      = 20007;

    /**
     * The NIS response codes run 20008 to 20018 in the same order as their matching texts, which
     * are defined as separate string constants.
     */
    public static final int NKL_SERVICE_RES_NIS_SIGNUP_CLM_USER                       = 20008;
    public static final int NKL_SERVICE_RES_NIS_SIGNUP_CLM_USER_WITH_EXISTING_NISUSER = 20009;
    public static final int NKL_SERVICE_RES_NIS_UPLOAD_IMAGE                          = 20010;
    public static final int NKL_SERVICE_RES_NIS_UPLOAD_CANCEL                         = 20011;
    public static final int NKL_SERVICE_RES_NIS_GET_COUNTRY_MASTER                    = 20012;
    public static final int NKL_SERVICE_RES_NIS_GET_TERMS_OF_SERVICE                  = 20013;
    public static final int NKL_SERVICE_RES_NIS_AGREE_TERMS_OF_SERVICE                = 20014;
    public static final int NKL_SERVICE_RES_NIS_CONFIRM_EXISTING_NIS                  = 20015;
    public static final int NKL_SERVICE_RES_NIS_SIGNIN_CLM_USER                       = 20016;
    public static final int NKL_SERVICE_RES_NIS_REGISTER_PRODUCT                      = 20017;
    public static final int NKL_SERVICE_RES_NIS_GET_LATEST_FIRMWARE_INFO              = 20018;
    /**
     * STOP is 20019 here, but NKL_SERVICE_REQ_STOP_PTPSERVICE is 20045. They are different values
     * despite the similar names.
     */
    public static final int NKL_SERVICE_RES_STOP_PTPSERVICE                           = 20019;
    public static final int NKL_SERVICE_RES_RESUME_PTPSERVICE                         = 20020;
    public static final int NKL_SERVICE_RES_START_CAMERA_CONNECT_LIST                 = 20021;
    public static final int NKL_SERVICE_RES_END_CAMERA_CONNECT_LIST                   = 20023;
    public static final int NKL_SERVICE_RES_CONNECT_CAMERA_CONNECT                    = 20024;
    public static final int NKL_SERVICE_RES_DISCONNECT_CAMERA                         = 20025;
    public static final int NKL_SERVICE_RES_CONNECTION_ESTABLISHMENT                  = 20026;
    public static final int NKL_SERVICE_RES_NIS_SIGNIN_CLM_USER_USE_ACCESS_TOKEN      = 20036;
    public static final int NKL_SERVICE_RES_RELEASE_LSS                               = 20037;
    /**
     * Connect, Wi-Fi, BT and disconnect responses take 20039 to 20042 in order.
     */
    public static final int NKL_SERVICE_RES_CONNECT                                   = 20039;
    public static final int NKL_SERVICE_RES_CONNECT_WIFI                              = 20040;
    public static final int NKL_SERVICE_RES_CONNECT_BT                                = 20041;
    public static final int NKL_SERVICE_RES_DISCONNECT                                = 20042;
    public static final int NKL_SERVICE_RES_POWER_CONTROL                             = 20058;
    public static final int NKL_SERVICE_RES_NIS_CHECK_PASSWORD_NISUSER                = 20059;
    public static final int NKL_SERVICE_RES_NIS_CONFIRM_EXISTING_CLM                  = 20060;
    public static final int NKL_SERVICE_RES_BLE_READ_CHARACTERISTIC                   = 20061;
    public static final int NKL_SERVICE_RES_BLE_AUTO_CONNECT_WAIT                     = 20062;

    /**
     * This is a request code, not a response code. It sits at 20045 between the PTP disconnect
     * code 20044 and the camera connect code 20046.
     */
    public static final int NKL_SERVICE_REQ_STOP_PTPSERVICE        = 20045;

    /**
     * These three texts match the numeric codes 20055 to 20057 by name only. Nothing here ties the
     * text to the number.
     */
    public final static String  NKL_BROADCAST_NOTIFY_BLE_AUTO_CONNECT_START              = "service_notify_ble_auto_connect_start";
    public final static String  NKL_BROADCAST_NOTIFY_BLE_AUTO_CONNECT_END                = "service_notify_ble_auto_connect_end";
    public final static String  NKL_BROADCAST_NOTIFY_BLE_AUTO_CONNECT_STATE              = "service_notify_ble_auto_connect_state";

    public final static int     NKL_STATE_GET_OBJECT_INFO                          = 124;

    /**
     * Its numeric counterpart NKL_SERVICE_NOTIFY_AUTO_TRANSFER_TIMEPASS spells timepass as one
     * word, while this text uses time_pass.
     */
    public final static String NKL_BROADCAST_NOTIFY_AUTO_TRANSFER_TIME_PASS   = "service_notify_auto_transfer_time_pass";
    public final static String  NKL_BROADCAST_NOTIFY_FILE_TYPE_CHECK =          "service_notify_file_type_check";

    /**
     * Transfer kinds run 1 to 3, so none is 0 and an int left at its default matches no kind. They
     * share numbers with the SET_PAYLOAD group only by coincidence of value, not of meaning.
     */
    public final static int NKL_TRANSFER_AUTO = 1;
    public final static int NKL_TRANSFER_MANUAL   = 2;
    public final static int    NKL_TRANSFER_REMOTE = 3;

    /**
     * The BLE auto states go 0 for disconnected, 1 for connecting and 2 for connected, so the
     * numeric order follows the order of progress.
     */
    public final static int NKL_SERVICE_BLEAUTO_DISCONNECT = 0;
    public final static int NKL_SERVICE_BLEAUTO_CONNECTING = 1;
    public final static int NKL_SERVICE_BLEAUTO_CONNECTED  = 2;

    /**
     * The text is key_full_screen_info_show. It stands alone, with no matching prev key.
     */
    public final static String NKL_KEY_FULL_SCREEN_INFO_SHOW              = "key_full_screen_info_show";

}
