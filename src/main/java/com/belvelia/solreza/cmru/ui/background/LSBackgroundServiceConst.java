/*
 * Holds the shared constants through which a background service and its callers exchange messages:
 * timer intervals in milliseconds, packed 32-bit message ids, result codes, broadcast and map key
 * strings, and small enumerations for connection, notification, queue, power and device-info
 * choices. A message id packs a kind in the top byte, a subsystem base bit in the next byte and a
 * command number in the low 16 bits. A request and its matching RES or COMP id share base and
 * command number and differ only in the top byte. The class has only static final fields and no
 * methods, so senders and receivers agree only by referring to the same constants.
 */
package com.belvelia.solreza.cmru.ui.background;

/* ============================================================================================ */
/* Const */
public class LSBackgroundServiceConst {

    // timer
    public static final int NKL_TIMER_SEC = 1000;
    /**
     * All timer values are milliseconds built from NKL_TIMER_SEC (1000 ms), so one minute is 60 *
     * 1000 = 60000. They are plain int, so an interval above about 24.8 days (Integer.MAX_VALUE is
     * 2147483647 ms) would overflow when multiplied out.
     */
    public static final int NKL_TIMER_MIN = 60 * NKL_TIMER_SEC;
    public static final int NKL_TIMER_AUTO_SCAN = 1 * NKL_TIMER_MIN;                        // bluetooth自動検索間隔 1分
    /**
     * The first auto scan reuses the regular one-minute interval, so changing NKL_TIMER_AUTO_SCAN
     * also changes this first wait unless this line is given its own value.
     */
    public static final int NKL_TIMER_FIRST_AUTO_SCAN = NKL_TIMER_AUTO_SCAN;                // 1回目bluetooth自動検索間隔 1分
    /**
     * 10 * 60000 = 600000 ms between battery checks while connected, twice the 300000 ms location
     * interval below.
     */
    public static final int NKL_TIMER_BATTERY = 10 * NKL_TIMER_MIN;                         // bluetooth接続時の電池残量チェック間隔 10分
    public static final int NKL_TIMER_LOCATION = 5 * NKL_TIMER_MIN;                         // bluetooth接続時の位置情報チェック間隔 5分
    /**
     * The current-time check repeats every 60000 ms, ten times as often as the battery check.
     */
    public static final int NKL_TIMER_CURRENT_TIME = 1 * NKL_TIMER_MIN;                     // bluetooth接続時の現在時刻チェック間隔 1分
    /**
     * 24 * 60 minutes is one day: 24 * 60 * 60000 = 86400000 ms. This is the largest interval here
     * and still inside int range; 25 days (2160000000 ms) would already exceed it.
     */
    public static final int NKL_TIMER_FIRMUP = 24 * 60 * NKL_TIMER_MIN;                     // firm-up間隔
    /**
     * 2 * 60000 = 120000 ms allowed for BT pairing.
     */
    public static final int NKL_TIMER_BT_PAIRING_TIMEOUT = 2 * NKL_TIMER_MIN;               // BT Pairing タイムアウト 
    /**
     * 60 * 60000 = 3600000 ms, one hour between retries.
     */
    public static final int NKL_TIMER_CLM_REGIST_RETRY = 60 * NKL_TIMER_MIN;                // CLM新規登録リトライ間隔 60分
    /**
     * Same 60000 ms as NKL_TIMER_AUTO_SCAN, but the two are separate constants, so changing one
     * leaves the other as it is.
     */
    public static final int NKL_TIMER_SCANLIST_TIMEOUT = 1 * NKL_TIMER_MIN;                 // スキャンタイムアウトタイマー 1分
    /**
     * Zero ms, so the retry follows with no added delay, unlike every other interval constant
     * here, each of which is at least one minute.
     */
    public static final int NKL_TIMER_AUTO_RETRY_WAIT = 0;                                  // bluetooth自動接続リトライ間隔
    // message id
    public static final int NKL_MESSAGE_BASE_MASK = 0x00FF0000;
    /**
     * Bits 24-31 (this mask) give the message kind and are all zero for a plain request; bits
     * 16-23 (NKL_MESSAGE_BASE_MASK) give the subsystem; bits 0-15 hold the command number. Because
     * 0xFF000000 sets the sign bit, this mask is negative as a Java int, so test fields with & and
     * equality rather than with < or >.
     */
    public static final int NKL_MESSAGE_TYPE_MASK = 0xFF000000;
    /**
     * The three kinds are separate bits: RES 0x01000000, COMP 0x02000000 and NOTIFY 0x04000000. So
     * (id & NKL_MESSAGE_TYPE_MASK) == NKL_MESSAGE_TYPE_RES picks out a response, and a request has
     * all kind bits clear.
     */
    public static final int NKL_MESSAGE_TYPE_RES = 0x01000000;
    public static final int NKL_MESSAGE_TYPE_COMP = 0x02000000;
    public static final int NKL_MESSAGE_TYPE_NOTIFY = 0x04000000;
    /**
     * Each subsystem base is one bit shifted up from the BLE bit: NIS = 0x00010000 << 1 =
     * 0x00020000, PTP = 0x00040000, SERVICE = 0x00080000. The 8-bit base field leaves room for
     * four more single-bit bases. (id & NKL_MESSAGE_BASE_MASK) returns the base, for example
     * 0x01010005 & 0x00FF0000 = 0x00010000, the BLE base.
     */
    public static final int NKL_MESSAGE_BASE_BLE = 0x00010000;
    public static final int NKL_MESSAGE_BASE_NIS = NKL_MESSAGE_BASE_BLE << 1;
    public static final int NKL_MESSAGE_BASE_PTP = NKL_MESSAGE_BASE_BLE << 2;
    /**
     * In this class the SERVICE base is used only by the service notification ids further down,
     * not by any request, response or completion id.
     */
    public static final int NKL_MESSAGE_BASE_SERVICE = NKL_MESSAGE_BASE_BLE << 3;
    // result
    public static final int NKL_MESSAGE_REQ_SUCCESS = 0;               // 成功
    /**
     * 0 means success and each of 1 to 7 names a distinct failure reason. Any non-zero value is
     * therefore a failure, and the exact value tells which kind.
     */
    public static final int NKL_MESSAGE_REQ_FAILED = 1;                // 失敗（処理に失敗した場合）
    public static final int NKL_MESSAGE_REQ_CAPACITY_SHOTAGE = 2;      // 失敗（容量不足）
    public static final int NKL_MESSAGE_REQ_BUSY = 3;                  // 失敗（ビジー）
    public static final int NKL_MESSAGE_REQ_CONNECTED = 4;             // 失敗(すでに接続済み)
    public static final int NKL_MESSAGE_REQ_DISCONNECTED = 5;          // 失敗（すでに切断済み）
    /**
     * Kept apart from NKL_MESSAGE_REQ_FAILED, so a failure at the completion stage has its own
     * value, 6, rather than sharing 1.
     */
    public static final int NKL_MESSAGE_REQ_FAILED_COMP = 6;           // 失敗（Completed失敗）
    public static final int NKL_MESSAGE_REQ_PTP_INTERFACE_ERROR = 7;   // 失敗（PTP TIMEOUT or CLOSE）
    // main
    public static final int NKL_MESSAGE_MAIN_REQ_CONNECT = NKL_MESSAGE_BASE_PTP | 0x0010;
    /**
     * The main connect and disconnect requests sit in the PTP base with command numbers 0x0010 and
     * 0x0011. Their responses add only NKL_MESSAGE_TYPE_RES, so 0x00040010 becomes 0x01040010.
     */
    public static final int NKL_MESSAGE_MAIN_REQ_DISCONNECT = NKL_MESSAGE_BASE_PTP | 0x0011;
    public static final int NKL_MESSAGE_MAIN_RES_CONNECT = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_PTP | 0x0010;
    public static final int NKL_MESSAGE_MAIN_RES_DISCONNECT = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_PTP | 0x0011;
    // service
    public static final int NKL_MESSAGE_WIFI_SVC_START = NKL_MESSAGE_BASE_PTP | 0x0100;    // PTPサービス起動要求
    /**
     * These service and device codes use command numbers from 0x0100 upward, above every other PTP
     * command number in this class (the highest of those is 0x0014). They share the PTP base and
     * carry no kind bits, yet they cannot clash with the other PTP ids.
     */
    public static final int NKL_MESSAGE_WIFI_SVC_BIND = NKL_MESSAGE_BASE_PTP | 0x0101;    // PTPサービスバインド要求
    public static final int NKL_MESSAGE_WIFI_DEV_DISCONNECT = NKL_MESSAGE_BASE_PTP | 0x0102;    // カメラ切断指示
    public static final int NKL_MESSAGE_WIFI_DEV_CLOSE = NKL_MESSAGE_BASE_PTP | 0x0103;    // カメラ切断要求
    public static final int NKL_MESSAGE_WIFI_DEV_OPEN = NKL_MESSAGE_BASE_PTP | 0x0104;    // カメラ接続要求
    public static final int NKL_MESSAGE_WIFI_DEV_CONNECT = NKL_MESSAGE_BASE_PTP | 0x0105;    // カメラ接続指示

    // =============================
    // init   
    public static final int NKL_MESSAGE_BLE_REQ_INITIALIZE = NKL_MESSAGE_BASE_BLE | 0x0001;    // bluetooth初期化要求
    /**
     * Initialize and terminate take BLE command numbers 0x0001 and 0x0002. The matching result ids
     * set NKL_MESSAGE_TYPE_RES on the same value, so 0x00010001 is answered by 0x01010001.
     */
    public static final int NKL_MESSAGE_BLE_REQ_TERMINATE = NKL_MESSAGE_BASE_BLE | 0x0002;    // bluetooth浄歓要求
    public static final int NKL_MESSAGE_BLE_RES_INITIALIZE = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_BLE | 0x0001;    // bluetooth初期化完了通知
    public static final int NKL_MESSAGE_BLE_RES_TERMINATE = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_BLE | 0x0002;    // bluetooth始末完了通知

    // =============================
    // connection
    public static final int NKL_MESSAGE_BLE_REQ_START_SCAN = NKL_MESSAGE_BASE_BLE | 0x0003;    // 検索開始要求(Monitoring)
    /**
     * BLE command numbers across the initialize and connection blocks run from 0x0001 to 0x0017
     * with no gaps or repeats. They are not declared in numeric order (0x000B comes before 0x000A,
     * and 0x0010 after 0x0012), so a new BLE command must take an unused number, the next free one
     * being 0x0018.
     */
    public static final int NKL_MESSAGE_BLE_REQ_END_SCAN = NKL_MESSAGE_BASE_BLE | 0x0004;    // 検索終了要求(Monitoring)
    public static final int NKL_MESSAGE_BLE_REQ_CONNECT_BLE = NKL_MESSAGE_BASE_BLE | 0x0005;    // 接続要求
    public static final int NKL_MESSAGE_BLE_REQ_DISCONNECT_BLE = NKL_MESSAGE_BASE_BLE | 0x0006;    // 切断要求
    public static final int NKL_MESSAGE_BLE_REQ_SYNC_LOCATION = NKL_MESSAGE_BASE_BLE | 0x0007;    // 日時、位置情報同期要求
    public static final int NKL_MESSAGE_BLE_REQ_SYNC_CURRENT_TIME = NKL_MESSAGE_BASE_BLE | 0x0008;    // 現在時刻同期要求
    public static final int NKL_MESSAGE_BLE_REQ_GET_BATTERY_LEVEL = NKL_MESSAGE_BASE_BLE | 0x0009;    // バッテリー残量取得要求
    public static final int NKL_MESSAGE_BLE_REQ_SET_POWER_CONTROL = NKL_MESSAGE_BASE_BLE | 0x000B;    // カメラ電源ON/OFFトリガー設定要求
    public static final int NKL_MESSAGE_BLE_REQ_CONNECTION_ESTABLISHMENT = NKL_MESSAGE_BASE_BLE | 0x000A;    // 接続要求
    public static final int NKL_MESSAGE_BLE_REQ_SEND_DEVICE_NAME = NKL_MESSAGE_BASE_BLE | 0x000C;    // デバイス名前設定要求
    public static final int NKL_MESSAGE_BLE_REQ_GET_SERVER_NAME = NKL_MESSAGE_BASE_BLE | 0x000D;    // サーバー名取得要求
    /**
     * Its result id reuses 0x000E, but the notification NKL_MESSAGE_BLE_NOTIFY_LSS_CONTROL_POINT
     * uses a different command number, 0x0006.
     */
    public static final int NKL_MESSAGE_BLE_REQ_LSS_CONTROL_POINT = NKL_MESSAGE_BASE_BLE | 0x000E;
    public static final int NKL_MESSAGE_BLE_REQ_AUTHENTICATION = NKL_MESSAGE_BASE_BLE | 0x000F;    // カメラペアリング
    public static final int NKL_MESSAGE_BLE_REQ_BT_PAIRING = NKL_MESSAGE_BASE_BLE | 0x0011;    // BLUETOOTHペアリング要求
    public static final int NKL_MESSAGE_BLE_REQ_CAMERA_NAME = NKL_MESSAGE_BASE_BLE | 0x0012;    // カメラ名取得要求
    public static final int NKL_MESSAGE_BLE_REQ_ABORT = NKL_MESSAGE_BASE_BLE | 0x0010;    // 中断要求
    public static final int NKL_MESSAGE_BLE_REQ_AUTO_SCAN_START = NKL_MESSAGE_BASE_BLE | 0x0013;    // 自動検索開始要求(Monitoring)
    public static final int NKL_MESSAGE_BLE_REQ_AUTO_SCAN_END = NKL_MESSAGE_BASE_BLE | 0x0014;    // 自動検索終了要求(Monitoring)
    public static final int NKL_MESSAGE_BLE_REQ_BT_SCAN = NKL_MESSAGE_BASE_BLE | 0x0015;    // BLEスキャン要求
    public static final int NKL_MESSAGE_BLE_REQ_READ_CHARACTERISTIC = NKL_MESSAGE_BASE_BLE | 0x0016;    // BLE Characteristic情報読み込み要求
    public static final int NKL_MESSAGE_BLE_REQ_CAMERANAME_USE_MACADDRESS = NKL_MESSAGE_BASE_BLE | 0x0017;    // カメラ名のMACアドレス使用要求

    /**
     * Each BLE result id here is its request id with NKL_MESSAGE_TYPE_RES added, one for each
     * request from 0x0003 to 0x0017. Clearing the top byte (id & ~NKL_MESSAGE_TYPE_MASK) gives
     * back the request, for example 0x01010015 gives 0x00010015.
     */
    public static final int NKL_MESSAGE_BLE_RES_START_SCAN = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_BLE | 0x0003;    // 検索保存要求
    public static final int NKL_MESSAGE_BLE_RES_END_SCAN = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_BLE | 0x0004;    // BTオフ or 全検出完了
    public static final int NKL_MESSAGE_BLE_RES_CONNECT_BLE = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_BLE | 0x0005;    // 接続通知
    public static final int NKL_MESSAGE_BLE_RES_DISCONNECT_BLE = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_BLE | 0x0006;    // 切断通知
    public static final int NKL_MESSAGE_BLE_RES_SYNC_LOCATION = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_BLE | 0x0007;    // 同期要求結果
    public static final int NKL_MESSAGE_BLE_RES_SYNC_CURRENT_TIME = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_BLE | 0x0008;    // 同期要求結果
    public static final int NKL_MESSAGE_BLE_RES_GET_BATTERY_LEVEL = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_BLE | 0x0009;    // 取得要求結果
    public static final int NKL_MESSAGE_BLE_RES_SET_POWER_CONTROL = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_BLE | 0x000B;    // 設定要求結果
    public static final int NKL_MESSAGE_BLE_RES_CONNECTION_ESTABLISHMENT = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_BLE | 0x000A;    // 接続要求結果
    public static final int NKL_MESSAGE_BLE_RES_SEND_DEVICE_NAME = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_BLE | 0x000C;    // デバイス名前設定要求結果
    public static final int NKL_MESSAGE_BLE_RES_GET_SERVER_NAME = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_BLE | 0x000D;    // サーバー名取得要求結果
    public static final int NKL_MESSAGE_BLE_RES_LSS_CONTROL_POINT = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_BLE | 0x000E;    // Pairing済みフラグ
    public static final int NKL_MESSAGE_BLE_RES_AUTHENTICATION = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_BLE | 0x000F;    // カメラペアリング結果
    public static final int NKL_MESSAGE_BLE_RES_BT_PAIRING = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_BLE | 0x0011;    // BLUETOOTHペアリング結果
    public static final int NKL_MESSAGE_BLE_RES_CAMERA_NAME = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_BLE | 0x0012;    // カメラ名取得要求結果
    public static final int NKL_MESSAGE_BLE_RES_ABORT = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_BLE | 0x0010;    // 中断要求結果
    public static final int NKL_MESSAGE_BLE_RES_AUTO_SCAN_START = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_BLE | 0x0013;    // 自動検索開始要求結果
    public static final int NKL_MESSAGE_BLE_RES_AUTO_SCAN_END = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_BLE | 0x0014;    // 自動検索終了要求結果
    public static final int NKL_MESSAGE_BLE_RES_BT_SCAN = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_BLE | 0x0015;    // BLEスキャン要求エラー
    public static final int NKL_MESSAGE_BLE_RES_READ_CHARACTERISTIC = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_BLE | 0x0016;    // BLE Characteristic情報読み込み要求結果
    public static final int NKL_MESSAGE_BLE_RES_CAMERANAME_USE_MACADDRESS = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_BLE | 0x0017;    // カメラ名のMACアドレス使用要求結果

    /**
     * Notification ids set NKL_MESSAGE_TYPE_NOTIFY and number their commands 0x0000 to 0x0009 on
     * their own. A notification's command number therefore does not match the request with the
     * same number: 0x04010001 is the connect-state notice, while 0x00010001 is the initialize
     * request.
     */
    public static final int NKL_MESSAGE_BLE_NOTIFY_SCAN_LIST = NKL_MESSAGE_TYPE_NOTIFY | NKL_MESSAGE_BASE_BLE | 0x0000;    // 検索リスト通知
    public static final int NKL_MESSAGE_BLE_NOTIFY_CONNECT_STATE = NKL_MESSAGE_TYPE_NOTIFY | NKL_MESSAGE_BASE_BLE | 0x0001;    // 接続通知
    public static final int NKL_MESSAGE_BLE_NOTIFY_DISCONNECT_STATE = NKL_MESSAGE_TYPE_NOTIFY | NKL_MESSAGE_BASE_BLE | 0x0002;    // 切断通知
    public static final int NKL_MESSAGE_BLE_NOTIFY_REQ_LOCATION = NKL_MESSAGE_TYPE_NOTIFY | NKL_MESSAGE_BASE_BLE | 0x0003;    // 位置情報要求
    public static final int NKL_MESSAGE_BLE_NOTIFY_REQ_CURRENT_TIME = NKL_MESSAGE_TYPE_NOTIFY | NKL_MESSAGE_BASE_BLE | 0x0004;    // 現在時刻要求
    public static final int NKL_MESSAGE_BLE_NOTIFY_CONNECTION_ESTABLISHMENT = NKL_MESSAGE_TYPE_NOTIFY | NKL_MESSAGE_BASE_BLE | 0x0005;    // カメラペアリング通知
    public static final int NKL_MESSAGE_BLE_NOTIFY_LSS_CONTROL_POINT = NKL_MESSAGE_TYPE_NOTIFY | NKL_MESSAGE_BASE_BLE | 0x0006;
    /**
     * Authentication and BT pairing each have a RES id (command numbers 0x000F and 0x0011) and a
     * separate NOTIFY id (0x0007 and 0x0008). These are different values, so each form must be
     * matched on its own.
     */
    public static final int NKL_MESSAGE_BLE_NOTIFY_AUTHENTICATION = NKL_MESSAGE_TYPE_NOTIFY | NKL_MESSAGE_BASE_BLE | 0x0007;    // カメラペアリング結果
    public static final int NKL_MESSAGE_BLE_NOTIFY_BT_PAIRING = NKL_MESSAGE_TYPE_NOTIFY | NKL_MESSAGE_BASE_BLE | 0x0008;    // BLUETOOTHペアリング結果
    public static final int NKL_MESSAGE_BLE_NOTIFY_SYNC_LOCATION = NKL_MESSAGE_TYPE_NOTIFY | NKL_MESSAGE_BASE_BLE | 0x0009;    // 同期要求結果

    // =============================
    // CLM/NIS function

    public static final int NKL_MESSAGE_NIS_REQ_UPLOAD_IMAGE = NKL_MESSAGE_BASE_NIS | 0x0001;    // ファイルアップロード要求
    /**
     * NIS commands use base 0x00020000 and numbers 0x0001 to 0x000F, each used once. A request
     * such as SIGNIN_CLM_USER is 0x0002000A, and its response and completion are 0x0102000A and
     * 0x0202000A.
     */
    public static final int NKL_MESSAGE_NIS_REQ_UPLOAD_CANCEL = NKL_MESSAGE_BASE_NIS | 0x0002;    // ファイルアップロードキャンセル要求
    public static final int NKL_MESSAGE_NIS_REQ_SIGNUP_CLM_USER = NKL_MESSAGE_BASE_NIS | 0x0003;    // CLMユーザー作成要求(既存ユーザーなし)
    public static final int NKL_MESSAGE_NIS_REQ_SIGNUP_CLM_USER_WITH_EXISTING_NISUSER = NKL_MESSAGE_BASE_NIS | 0x0004;    // CLMユーザー作成要求(既存ユーザーあり)
    public static final int NKL_MESSAGE_NIS_REQ_GET_COUNTRY_MASTER = NKL_MESSAGE_BASE_NIS | 0x0005;    // ニコン国マスター取得要求
    public static final int NKL_MESSAGE_NIS_REQ_GET_TERMS_OF_SERVICE = NKL_MESSAGE_BASE_NIS | 0x0006;    // ニコン利用規約取得要求
    public static final int NKL_MESSAGE_NIS_REQ_AGREE_TERMS_OF_SERVICE = NKL_MESSAGE_BASE_NIS | 0x0007;    // ニコン利用規約同意要求
    public static final int NKL_MESSAGE_NIS_REQ_CONFIRM_EXISTING_NIS = NKL_MESSAGE_BASE_NIS | 0x0008;    // ニコンユーザー存在確認要求
    public static final int NKL_MESSAGE_NIS_REQ_SIGNIN_CLM_USER_USE_ACCESS_TOKEN = NKL_MESSAGE_BASE_NIS | 0x0009;    // CLMユーザーサインイン要求（アクセストークン使用）
    public static final int NKL_MESSAGE_NIS_REQ_SIGNIN_CLM_USER = NKL_MESSAGE_BASE_NIS | 0x000A;    // CLMユーザーサインイン要求
    public static final int NKL_MESSAGE_NIS_REQ_REGISTER_PRODUCT = NKL_MESSAGE_BASE_NIS | 0x000B;    // 測位カメラユーザデバイス追加（create）要求
    public static final int NKL_MESSAGE_NIS_REQ_GET_LATEST_FIRMWARE_INFO = NKL_MESSAGE_BASE_NIS | 0x000C;    // Nikon最新ファームバージョン取得要求
    public static final int NKL_MESSAGE_NIS_REQ_RETRY_REGISTER_PRODUCT = NKL_MESSAGE_BASE_NIS | 0x000D;    // 測位カメラユーザデバイス追加再トライ要求
    public static final int NKL_MESSAGE_NIS_REQ_CHECK_PASSWORD_NISUSER = NKL_MESSAGE_BASE_NIS | 0x000E;    // パスワードチェック
    public static final int NKL_MESSAGE_NIS_REQ_CONFIRM_EXISTING_CLM = NKL_MESSAGE_BASE_NIS | 0x000F;    // スマートフォン/タブレット存在確認要求

    /**
     * Responses cover every NIS request except command 0x0002, the upload cancel. For that number
     * this class defines only the COMP id NKL_MESSAGE_NIS_COMP_CANCEL_IMAGE.
     */
    public static final int NKL_MESSAGE_NIS_RES_UPLOAD_IMAGE = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_NIS | 0x0001;    // ファイルアップロード要求
    public static final int NKL_MESSAGE_NIS_RES_SIGNUP_CLM_USER = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_NIS | 0x0003;    // CLMユーザー作成要求(既存ユーザーなし)
    public static final int NKL_MESSAGE_NIS_RES_SIGNUP_CLM_USER_WITH_EXISTING_NISUSER = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_NIS | 0x0004;    // CLMユーザー作成要求(既存ユーザーあり)
    public static final int NKL_MESSAGE_NIS_RES_GET_COUNTRY_MASTER = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_NIS | 0x0005;    // ニコン国マスター取得要求
    public static final int NKL_MESSAGE_NIS_RES_GET_TERMS_OF_SERVICE = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_NIS | 0x0006;    // ニコン利用規約取得要求
    public static final int NKL_MESSAGE_NIS_RES_AGREE_TERMS_OF_SERVICE = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_NIS | 0x0007;    // ニコン利用規約同意要求
    public static final int NKL_MESSAGE_NIS_RES_CONFIRM_EXISTING_NIS = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_NIS | 0x0008;    // ニコンユーザー存在確認要求
    public static final int NKL_MESSAGE_NIS_RES_SIGNIN_CLM_USER_USE_ACCESS_TOKEN = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_NIS | 0x0009;    // CLMユーザーサインイン要求（アクセストークン使用）
    public static final int NKL_MESSAGE_NIS_RES_SIGNIN_CLM_USER = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_NIS | 0x000A;    // CLMユーザーサインイン要求
    public static final int NKL_MESSAGE_NIS_RES_REGISTER_PRODUCT = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_NIS | 0x000B;    // 測位カメラユーザデバイス追加（create）要求
    public static final int NKL_MESSAGE_NIS_RES_GET_LATEST_FIRMWARE_INFO = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_NIS | 0x000C;    // Nikon最新ファームバージョン取得要求
    public static final int NKL_MESSAGE_NIS_RES_RETRY_REGISTER_PRODUCT = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_NIS | 0x000D;    // 測位カメラユーザデバイス追加再トライ要求
    public static final int NKL_MESSAGE_NIS_RES_CHECK_PASSWORD_NISUSER = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_NIS | 0x000E;    // パスワードチェック
    public static final int NKL_MESSAGE_NIS_RES_CONFIRM_EXISTING_CLM = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_NIS | 0x000F;    // スマートフォン/タブレット存在確認要求

    /**
     * Completion ids set NKL_MESSAGE_TYPE_COMP instead of RES, so a NIS command can have two
     * distinct replies. For upload image these are request 0x00020001, response 0x01020001 and
     * completion 0x02020001.
     */
    public static final int NKL_MESSAGE_NIS_COMP_UPLOAD_IMAGE = NKL_MESSAGE_TYPE_COMP | NKL_MESSAGE_BASE_NIS | 0x0001;    // ファイルアップロード要求
    public static final int NKL_MESSAGE_NIS_COMP_CANCEL_IMAGE = NKL_MESSAGE_TYPE_COMP | NKL_MESSAGE_BASE_NIS | 0x0002;    // ファイルアップロードキャンセル要求
    public static final int NKL_MESSAGE_NIS_COMP_SIGNUP_CLM_USER = NKL_MESSAGE_TYPE_COMP | NKL_MESSAGE_BASE_NIS | 0x0003;    // CLMユーザー作成要求(既存ユーザーなし)
    public static final int NKL_MESSAGE_NIS_COMP_SIGNUP_CLM_USER_WITH_EXISTING_NISUSER = NKL_MESSAGE_TYPE_COMP | NKL_MESSAGE_BASE_NIS | 0x0004;    // CLMユーザー作成要求(既存ユーザーあり)
    public static final int NKL_MESSAGE_NIS_COMP_GET_COUNTRY_MASTER = NKL_MESSAGE_TYPE_COMP | NKL_MESSAGE_BASE_NIS | 0x0005;    // ニコン国マスター取得要求
    public static final int NKL_MESSAGE_NIS_COMP_GET_TERMS_OF_SERVICE = NKL_MESSAGE_TYPE_COMP | NKL_MESSAGE_BASE_NIS | 0x0006;    // ニコン利用規約取得要求
    public static final int NKL_MESSAGE_NIS_COMP_AGREE_TERMS_OF_SERVICE = NKL_MESSAGE_TYPE_COMP | NKL_MESSAGE_BASE_NIS | 0x0007;    // ニコン利用規約同意要求
    public static final int NKL_MESSAGE_NIS_COMP_CONFIRM_EXISTING_NIS = NKL_MESSAGE_TYPE_COMP | NKL_MESSAGE_BASE_NIS | 0x0008;    // ニコンユーザー存在確認要求
    public static final int NKL_MESSAGE_NIS_COMP_SIGNIN_CLM_USER_USE_ACCESS_TOKEN = NKL_MESSAGE_TYPE_COMP | NKL_MESSAGE_BASE_NIS | 0x0009;    // CLMユーザーサインイン要求（アクセストークン使用）
    public static final int NKL_MESSAGE_NIS_COMP_SIGNIN_CLM_USER = NKL_MESSAGE_TYPE_COMP | NKL_MESSAGE_BASE_NIS | 0x000A;    // CLMユーザーサインイン要求
    public static final int NKL_MESSAGE_NIS_COMP_REGISTER_PRODUCT = NKL_MESSAGE_TYPE_COMP | NKL_MESSAGE_BASE_NIS | 0x000B;    // 測位カメラユーザデバイス追加（create）要求
    public static final int NKL_MESSAGE_NIS_COMP_GET_LATEST_FIRMWARE_INFO = NKL_MESSAGE_TYPE_COMP | NKL_MESSAGE_BASE_NIS | 0x000C;    // Nikon最新ファームバージョン取得要求
    public static final int NKL_MESSAGE_NIS_COMP_RETRY_REGISTER_PRODUCT = NKL_MESSAGE_TYPE_COMP | NKL_MESSAGE_BASE_NIS | 0x000D;    // 測位カメラユーザデバイス追加再トライ要求
    public static final int NKL_MESSAGE_NIS_COMP_CHECK_PASSWORD_NISUSER = NKL_MESSAGE_TYPE_COMP | NKL_MESSAGE_BASE_NIS | 0x000E;    // パスワードチェック
    public static final int NKL_MESSAGE_NIS_COMP_CONFIRM_EXISTING_CLM = NKL_MESSAGE_TYPE_COMP | NKL_MESSAGE_BASE_NIS | 0x000F;    // スマートフォン/タブレット存在確認要求

    /**
     * Written as a literal, this value splits into NKL_MESSAGE_TYPE_NOTIFY 0x04000000 |
     * NKL_MESSAGE_BASE_NIS 0x00020000 | 0x1000. Command number 0x1000 lies outside the 0x0001 to
     * 0x000F range of the other NIS ids, so it clashes with none of them.
     */
    public static final int NKL_MESSAGE_NIS_BUSY = 0x04021000;    // ビジー通知

    // =============================
    // PTP function 

    public static final int NKL_MESSAGE_PTP_REQ_START_MANUAL_TRANSFER = NKL_MESSAGE_BASE_PTP | 0x0001;    // 転送開始要求（手動転送）
    /**
     * PTP request numbers here are 0x0001 to 0x0006, 0x0008, 0x000B to 0x000F and 0x0012 to
     * 0x0014, declared out of numeric order. 0x0007, 0x0009 and 0x000A are taken by the plain
     * result ids further down, and 0x0010 and 0x0011 by the main connect requests, so a new PTP
     * request needs a number none of these use.
     */
    public static final int NKL_MESSAGE_PTP_REQ_END_MANUAL_TRANSFER = NKL_MESSAGE_BASE_PTP | 0x0002;    // 転送終了要求（手動転送）
    public static final int NKL_MESSAGE_PTP_REQ_START_AUTO_TRANSFER = NKL_MESSAGE_BASE_PTP | 0x0003;    // 自動転送開始要求
    public static final int NKL_MESSAGE_PTP_REQ_STOP_TRANSFER = NKL_MESSAGE_BASE_PTP | 0x0004;    // 転送停止要求
    public static final int NKL_MESSAGE_PTP_REQ_STOP_AUTO_TRANSFER = NKL_MESSAGE_BASE_PTP | 0x0008;    // 自動転送停止要求
    public static final int NKL_MESSAGE_PTP_REQ_END_AUTO_TRANSFER = NKL_MESSAGE_BASE_PTP | 0x000B;    // 自動転送終了要求
    /**
     * The WiFi and BT connect and disconnect numbers interleave: WiFi uses 0x000C and 0x000E, BT
     * uses 0x000D and 0x000F.
     */
    public static final int NKL_MESSAGE_PTP_REQ_CONNECT_WIFI = NKL_MESSAGE_BASE_PTP | 0x000C;    // WEBインターフェース接続要求
    public static final int NKL_MESSAGE_PTP_REQ_DISCONNECT_WIFI = NKL_MESSAGE_BASE_PTP | 0x000E;    // WEBインターフェース切断要求
    public static final int NKL_MESSAGE_PTP_REQ_CONNECT_BT = NKL_MESSAGE_BASE_PTP | 0x000D;    // Bluetoothペアリング済みカメラ確認要求
    public static final int NKL_MESSAGE_PTP_REQ_DISCONNECT_BT = NKL_MESSAGE_BASE_PTP | 0x000F;    // Bluetoothペアリング済みカメラ切断確認要求
    public static final int NKL_MESSAGE_PTP_REQ_RESUME_PTPSERVICE = NKL_MESSAGE_BASE_PTP | 0x0006;    // PTPサービス再開要求
    public static final int NKL_MESSAGE_PTP_REQ_STOP_PTPSERVICE = NKL_MESSAGE_BASE_PTP | 0x0005;    // PTPサービス停止要求
    /**
     * These WiFi (0x0013) and BT (0x0014) connect requests pair with
     * NKL_MESSAGE_PTP_RES_PTPCONNECT_WIFI and NKL_MESSAGE_PTP_RES_PTPCONNECT_BT, which add only
     * the RES bit.
     */
    public static final int NKL_MESSAGE_PTP_REQ_PTPCONNECT_WIFI = NKL_MESSAGE_BASE_PTP | 0x0013;    // PTP接続要求(WiFi)
    public static final int NKL_MESSAGE_PTP_REQ_PTPCONNECT_BT = NKL_MESSAGE_BASE_PTP | 0x0014;    // PTP接続要求(BT)
    public static final int NKL_MESSAGE_PTP_REQ_INIT_PTPSERVICE = NKL_MESSAGE_BASE_PTP | 0x0012;    // PTPサービス初期化要求

    /**
     * Only the two start-transfer requests have COMP ids, 0x02040001 and 0x02040003.
     */
    public static final int NKL_MESSAGE_PTP_COMP_START_MANUAL_TRANSFER = NKL_MESSAGE_TYPE_COMP | NKL_MESSAGE_BASE_PTP | 0x0001;    // 転送開始通知（手動転送）
    public static final int NKL_MESSAGE_PTP_COMP_START_AUTO_TRANSFER = NKL_MESSAGE_TYPE_COMP | NKL_MESSAGE_BASE_PTP | 0x0003;    // 自動転送開始通知

    /**
     * Its command number 0x0014 equals that of NKL_MESSAGE_PTP_REQ_PTPCONNECT_BT, but the NOTIFY
     * bit keeps the full id 0x04040014 distinct from 0x00040014.
     */
    public static final int NKL_MESSAGE_PTP_NOTIFY_IMAGEINFO_DB_SAVE = NKL_MESSAGE_TYPE_NOTIFY | NKL_MESSAGE_BASE_PTP | 0x0014;    // 画像転送完了通知(back->forward)

    public static final int NKL_MESSAGE_PTP_RES_END_MANUAL_TRANSFER = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_PTP | 0x0002;    // 転送終了通知（手動転送）
    /**
     * Unlike most PTP results, this and the END_ORDER id below carry no kind bits (0x00040009 and
     * 0x0004000A). A test for NKL_MESSAGE_TYPE_RES does not match them, so they must be matched by
     * their full value.
     */
    public static final int NKL_MESSAGE_PTP_RES_AUTO_TRANSFER_START_ORDER = NKL_MESSAGE_BASE_PTP | 0x0009;    // 自動転送開始要求結果
    public static final int NKL_MESSAGE_PTP_RES_AUTO_TRANSFER_END_ORDER = NKL_MESSAGE_BASE_PTP | 0x000A;    // 自動転送停止要求結果
    public static final int NKL_MESSAGE_PTP_RES_CONNECT_WIFI = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_PTP | 0x000C;    // WEBインターフェース接続通知
    public static final int NKL_MESSAGE_PTP_RES_DISCONNECT_WIFI = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_PTP | 0x000E;    // WEBインターフェース切断通知
    public static final int NKL_MESSAGE_PTP_RES_CONNECT_BT = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_PTP | 0x000D;    // Bluetoothペアリング済みカメラ確認要求結果
    public static final int NKL_MESSAGE_PTP_RES_DISCONNECT_BT = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_PTP | 0x000F;    // Bluetoothペアリング済みカメラ切断確認要求結果
    public static final int NKL_MESSAGE_PTP_RES_STOP_PTPSERVICE = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_PTP | 0x0005;    // PTPサービス停止要求結果
    public static final int NKL_MESSAGE_PTP_RES_PTPCONNECT_WIFI = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_PTP | 0x0013;    // PTP接続要求結果(WiFi)
    public static final int NKL_MESSAGE_PTP_RES_PTPCONNECT_BT = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_PTP | 0x0014;    // PTP接続要求結果(BT)
    public static final int NKL_MESSAGE_PTP_RES_INIT_PTPSERVICE = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_PTP | 0x0012;    // PTPサービス初期化要求結果
    public static final int NKL_MESSAGE_PTP_RES_STOP_TRANSFER = NKL_MESSAGE_TYPE_RES | NKL_MESSAGE_BASE_PTP | 0x0004;    // 転送停止要求結果
    /**
     * This id also has no kind bits: 0x00040007 sits in the request range of the PTP base, under a
     * number no PTP request here takes.
     */
    public static final int NKL_MESSAGE_PTP_RES_GETIMAGE = NKL_MESSAGE_BASE_PTP | 0x0007;    // 画像情報取得結果

    //=======================================
    // internal/external定義
    public static final int NKL_AUTO_CONNECT_FLAG_ENABLE = 0x00000001;                                          // 自動接続イネーブル
    /**
     * Enable and disable are separate bits, 0x1 and 0x2. A field holding neither value matches
     * neither constant.
     */
    public static final int NKL_AUTO_CONNECT_FLAG_DISABLE = 0x00000002;                                         // 自動接続ディゼーブル
    /**
     * Action and extra-key strings: a value can be read back only under the same string it was put
     * under, so both sides must use these constants rather than retyped literals.
     */
    public static final String NKL_ACTION_NOTIFY_MESSAGE = "service_action_message";                            // メッセージ通知用アクション
    public static final String NKL_BROADCAST_KEY_MESSAGE_ID = "service_key_message_id";                          // メッセージID
    public static final String NKL_BROADCAST_KEY_RET = "service_key_ret";                                        // 結果の戻り値
    public static final String NKL_BROADCAST_KEY_RET2 = "service_key_ret2";                                        // 結果の戻り値
    public static final String NKL_BROADCAST_KEY_CONTROLLER_DATA = "service_key_controller_data";                // Controller Data
    public static final String NKL_BROADCAST_KEY_CAMERA_LIST = "service_key_camera_list";                        // Camera List
    public static final String NKL_BROADCAST_KEY_BATTER_LEVEL = "service_key_battery_level";                      // Battery Level
    public static final String NKL_BROADCAST_KEY_COUNTRY_MASTER = "service_key_country_master";                  // api/countries
    public static final String NKL_BROADCAST_KEY_TERMS_SERVICE = "service_key_terms_service";                    // terms-of-service
    public static final String NKL_BROADCAST_KEY_CONFIRM_EXIS_NIS = "service_key_confirm_exis_nis";              // email/confirmation
    public static final String NKL_BROADCAST_KEY_CONFIRM_EXIS_CLM = "service_key_confirm_exis_clm";              // api/session/email/confirmation
    public static final String NKL_BROADCAST_KEY_CLM_USER = "service_key_clm_user";                              // api/oauth2/token
    public static final String NKL_BROADCAST_KEY_FIRMWARE_INFO = "service_key_firmware_info";                    // firmware info
    public static final String NKL_BROADCAST_KEY_TRANSFER_COMP_FILE = "service_key_transfer_comp_file";          // PTP転送完了ファイルパス
    public static final String NKL_BROADCAST_KEY_TRANSFER_PROG = "service_key_transfer_prog";                    // PTP転送進捗率
    public static final String NKL_BROADCAST_KEY_BLE_AUTO_CONNECT_STATE = "service_key_ble_auto_connect_state";  // Auto Connect State
    public static final String NKL_BROADCAST_KEY_NOT_YET_READ_COUNT = "service_key_not_yet_read_count";          // view only NOT YET READ personal file count
    public static final String NKL_BROADCAST_KEY_CAMERA_NAME_USE_MAC = "service_key_camera_name_use_mac";        // カメラ名をMACアドレスとして使用?
    public static final String NKL_BROADCAST_KEY_GALLERY_MODE = "service_key_gallery_mode";                      // ギャラリードア or モーションデータ
    public static final String NKL_BROADCAST_KEY_READ_CHARACTERISTIC = "service_key_read_characteristic";        // BLE Characteristic情報読み込み
    public static final String NKL_BROADCAST_KEY_ACCOUNT_DURATION = "service_key_account_duration";

    public static final String NKL_WIFI_PSK = "NkL_PSK";
    // キー
    public static final String NKL_MAP_KEY_LATEST_FIRMINFO = "NkLNISParameterGetLatestFirmwareInfo";
    /**
     * Map key strings for NIS parameters. NKL_MAP_KEY_LATEST_FIRMINFO and
     * NKL_MAP_KEY_LATEST_FIRMINFO_SET are different strings, so data stored under one is not found
     * under the other.
     */
    public static final String NKL_MAP_KEY_REGISTER_PRODUCT = "NkLNISParameterRegisterProduct";
    public static final String NKL_MAP_KEY_SIGNUP_CLMUSER = "NkLNISParameterSignUpClmUser";
    public static final String NKL_MAP_KEY_LATEST_FIRMINFO_SET = "NkLNISServiceLatestFirmwareInfo";
    // 接続先
    public static final int NKL_NOMAL_CONNECT = 0;
    /**
     * NKL_NOMAL_CONNECT, NKL_GET_CAMERA_NAME, NKL_DISCONNECT_FROM_UI, NKL_BLE_DISCONNECT_CAMERA
     * and NKL_END_TRANSFER_FROM_CAMERA all equal 0. A bare value cannot show which of these names
     * produced it, so each is meaningful only within its own parameter.
     */
    public static final int NKL_GET_CAMERA_NAME = 0;
    public static final int NKL_DISCONNECT_FROM_UI = 0;
    /**
     * Disconnect origin uses 0 for the UI and 1 for the background. The BLE disconnect and
     * end-transfer pairs below follow the same 0/1 scheme.
     */
    public static final int NKL_DISCONNECT_FROM_BG = 1;
    public static final int NKL_BLE_DISCONNECT_CAMERA = 0;
    public static final int NKL_BLE_DISCONNECT_BG = 1;
    public static final int NKL_END_TRANSFER_FROM_CAMERA = 0;
    public static final int NKL_END_TRANSFER_FROM_USER = 1;
    /**
     * Three distinct values, 0 to 2, so unlike the 0/1 pairs above this choice needs a three-way
     * check.
     */
    public static final int NKL_PTP_CONNECT_REQ_NON = 0;    // WebScreen表示時
    public static final int NKL_PTP_CONNECT_REQ_GUI = 1;    // WebScreen表示中
    public static final int NKL_PTP_CONNECT_REQ_BG = 2;     // WebScreen非表示時
    /**
     * Reserve notification codes run 1 to 5. The service notification ids below OR codes 2 to 4
     * into NKL_MESSAGE_BASE_SERVICE, so CREDIT_IN becomes 0x00080000 | 0x0002 = 0x00080002.
     */
    public static final int NKL_RESERVE_NOTIFICATION_DEFAULT = 0x0001;
    public static final int NKL_RESERVE_NOTIFICATION_CREDIT_IN = 0x0002;
    public static final int NKL_RESERVE_NOTIFICATION_CREDIT_OUT = 0x0003;
    public static final int NKL_RESERVE_NOTIFICATION_TIMEPASS = 0x0004;
    public static final int NKL_RESERVE_NOTIFICATION_TRANSFER = 0x0005;
    /**
     * The literal 0x80001 equals NKL_MESSAGE_BASE_SERVICE | NKL_RESERVE_NOTIFICATION_DEFAULT, the
     * same pattern as the derived ids below, written out as a number.
     */
    public static final int NKL_SERVICE_NOTIFICATION_DEFAULT = 0x80001;
    public static final int NKL_SERVICE_NOTIFICATION_CREDIT_IN = NKL_MESSAGE_BASE_SERVICE | NKL_RESERVE_NOTIFICATION_CREDIT_IN;
    public static final int NKL_SERVICE_NOTIFICATION_CREDIT_OUT = NKL_MESSAGE_BASE_SERVICE | NKL_RESERVE_NOTIFICATION_CREDIT_OUT;
    public static final int NKL_SERVICE_NOTIFICATION_TIMEPASS = NKL_MESSAGE_BASE_SERVICE | NKL_RESERVE_NOTIFICATION_TIMEPASS;
    /**
     * Takes its low part as the literal 0x0005, the value of NKL_RESERVE_NOTIFICATION_TRANSFER,
     * giving 0x00080005. The service notification ids thus run 0x00080001 to 0x00080005 with no
     * repeats.
     */
    public static final int NKL_SERVICE_NOTIFICATION_CAMERA_DISCONNECT = NKL_MESSAGE_BASE_SERVICE | 0x0005;
    public static final int NKL_STATE_RESCAN_COMP = 0;
    public static final int NKL_STATE_RESCAN_END = 1;
    // 被写体
    public static final int NKL_OBJECTFORMAT_MOVIE = 0x300D;
    // PowerControlの値
    public static final int NKL_POWER_CONTROL_BLESTOP_PTPCLOSE = 0x00; //   OFF
    /**
     * Power control values fit in one byte, 0x00 to 0x03. 0x00 is the only one marked OFF, and the
     * other three all start BLE, differing in the PTP state given by their names.
     */
    public static final int NKL_POWER_CONTROL_BLESTART_PTPCLOLSE = 0x01; //   ON
    public static final int NKL_POWER_CONTROL_BLESTART_PTPOPEN = 0x02; //   ON
    public static final int NKL_POWER_CONTROL_BLESTART_PTPOPEN_REMOTE = 0x03; //   ON
    // 各種IDの定義
    public static final int NKL_EVENT_QUEUE_TASKB = 0x0000001;         // コマンドA
    /**
     * Queue ids 1 to 5 sit apart from NKL_EVENT_NONE (6), NKL_EVENT_ACTION (0) and NKL_EVENT_ERROR
     * (-1), so no status value can be mistaken for a queue id.
     */
    public static final int NKL_EVENT_QUEUE_TASKC = 0x0000002;         // コマンドB
    public static final int NKL_EVENT_QUEUE_TASKD = 0x0000003;         // コマンドC
    public static final int NKL_EVENT_QUEUE_BLECMD = 0x0000004;        // ＢＬＥコマンド
    public static final int NKL_EVENT_QUEUE_NISCMD = 0x0000005;        // ＮＩＳコマンド
    /**
     * 6 is one past the highest queue id, NKL_EVENT_QUEUE_NISCMD (5).
     */
    public static final int NKL_EVENT_NONE = 6;                        // 実行待ないコマンドが
    public static final int NKL_EVENT_ACTION = 0;                      // アクション
    /**
     * -1 is the only negative value in this class apart from the message kind mask.
     */
    public static final int NKL_EVENT_ERROR = -1;                      // エラー
    /**
     * Device-info ids run consecutively from 0x01 to 0x08, each used once, so a new item would
     * take 0x09.
     */
    public static final int NKL_DEVINFO_ID_MANUFACTURE_NAME = 0x01;                  // MANUFACTURE Name
    public static final int NKL_DEVINFO_ID_MODEL_NUM = 0x02;                  // MODEL NUM
    public static final int NKL_DEVINFO_ID_SERIAL_NUM = 0x03;                  // SERIAL NUM
    public static final int NKL_DEVINFO_ID_HW_REV = 0x04;                  // HW Rev
    public static final int NKL_DEVINFO_ID_FW_REV = 0x05;                  // FW Rev
    public static final int NKL_DEVINFO_ID_SW_REV = 0x06;                  // SW Rev
    public static final int NKL_DEVINFO_ID_SYSTEM = 0x07;                  // SYSTEM ID
    public static final int NKL_DEVINFO_ID_CAMERA_NAME_SERIAL = 0x08;                  // CAMERA NAME SERIAL
}
