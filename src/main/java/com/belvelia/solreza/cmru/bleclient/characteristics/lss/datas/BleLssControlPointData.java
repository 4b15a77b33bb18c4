/*
 * Holds the three requests written to the camera's control point, one each for time, location and
 * connection, each typed by its own nested enum. All three fields start OFF rather than UNDEFINED,
 * so a fresh instance describes no active request. Each enum maps constants to int codes and back:
 * getValue and getByte give the code, and valueOf(int) finds the constant by a linear scan,
 * falling back to UNDEFINED. The getters and setters only read and replace a field, with no check
 * across the three requests.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas;

/**
 * 制御項目ごとにその時のカメラからの変化通知要求もしくは現在の状態を通知するために使用するデータ。
 * 状態を取得するとき(まだ変化通知を行っていない状態から変化通知要求を行う場合、または一度変化通知要求を完了もしくはキャンセルの場合)は、
 * Writeコマンドで要求をカメラに送信し、その後にカメラから送られる情報をNotificationまたはIndicationで受信する。
 * 要求中の変化通知をキャンセルするときは、Writeコマンドで要求をカメラに送信し、カメラからNotificationまたはIndicationで受信する必要がない。
 * <p>
 * ControlPoint の名前の通り、カメラから送信されてくる通知を受信するためのデータではなく
 * カメラに要求を送信するためによく使われる。
 * よってControlPoint は Writeができる
 */
public class BleLssControlPointData implements IBleCharacteristicData {
    /** カメラの時刻情報に関する変化通知要求 */
    private TimeRequest timeInfoRequest = TimeRequest.OFF;

    /** カメラの位置情報に関する変化通知要求 */
    private LocationRequest locationInfoRequest = LocationRequest.OFF;

    /** カメラの接続に関する制御通知要求 */
    private ConnectionRequest connectionRequest = ConnectionRequest.OFF;


    /**
     * カメラの接続に関する制御通知要求を取得します。
     *
     * @return カメラの接続に関する制御通知要求
     */
    public ConnectionRequest getConnectionRequest() {
        // Returns the stored constant itself, OFF on a new instance.
        return connectionRequest;
    }

    /**
     * カメラの位置情報に関する変化通知要求を取得します。
     *
     * @return カメラの位置情報に関する変化通知要求
     */
    public LocationRequest getLocationInfoRequest() {
        // Returns OFF until setLocationInfoRequest stores another constant.
        return locationInfoRequest;
    }

    /**
     * カメラの時刻情報に関する変化通知要求を取得します。
     *
     * @return カメラの時刻情報に関する変化通知要求
     */
    public TimeRequest getTimeInfoRequest() {
        return timeInfoRequest;
    }

    /**
     * カメラの接続に関する制御通知要求を設定します。
     *
     * @param connectionRequest
     *         カメラの接続に関する制御通知要求
     */
    public void setConnectionRequest(ConnectionRequest connectionRequest) {
        // Any constant is accepted here, UNDEFINED included.
        this.connectionRequest = connectionRequest;
    }

    /**
     * カメラの位置情報に関する変化通知要求を設定します。
     *
     * @param locationInfoRequest
     *         カメラの位置情報に関する変化通知要求
     */
    public void setLocationInfoRequest(LocationRequest locationInfoRequest) {
        this.locationInfoRequest = locationInfoRequest;
    }

    /**
     * カメラの時刻情報に関する変化通知要求を設定します。
     *
     * @param timeInfoRequest
     *         カメラの時刻情報に関する変化通知要求
     */
    public void setTimeInfoRequest(TimeRequest timeInfoRequest) {
        this.timeInfoRequest = timeInfoRequest;
    }


    /**
     * カメラの時刻情報に関する変化通知要求
     */
    public enum TimeRequest {
        /** 状態なし */
        UNDEFINED(-1),
        /** 変化通知要求完了もしくは変化通知要求をキャンセル */
        OFF(0),
        /** 時刻情報に関する変化通知要求 */
        ON(1);

        /**
         * Code for the time request: -1, 0 or 1.
         */
        private final int value;

        TimeRequest(int value) {
            // Each constant's code is fixed at construction and never changes afterwards.
            this.value = value;
        }

        /**
         * 値(byte型)を取得します。
         *
         * @return 値(byte型)
         */
        public byte getByte() {
            // Casting to byte keeps 0 and 1; the -1 of UNDEFINED becomes the bit pattern 0xFF.
            return (byte) value;
        }

        /**
         * 値(int型)を取得します。
         *
         * @return 値(int型)
         */
        public int getValue() {
            return value;
        }

        /**
         * int値からTimeRequestを取得します。
         *
         * @param value
         *         int値
         * @return TimeRequest値
         */
        public static TimeRequest valueOf(int value) {
            for (TimeRequest request : TimeRequest.values()) {
                if (request.getValue() == value) {
                    return request;
                }
            }
            // Reached for any code other than -1, 0 or 1, so for example valueOf(5) gives
            // UNDEFINED.
            return UNDEFINED;
        }
    }

    /**
     * カメラの位置情報に関する変化通知要求
     */
    public enum LocationRequest {
        /** 状態なし */
        UNDEFINED(-1),
        /** 変化通知要求完了または変化通知要求をキャンセル */
        OFF(0),
        /** 位置情報に関する変化通知要求 */
        ON(1),
        /** 1Hzの位置情報に関する変化通知要求 */
        ON_GPS(2);

        /**
         * Location codes run from -1 to 2; ON_GPS is the only constant with code 2, which neither
         * of the other two request enums has.
         */
        private final int value;

        LocationRequest(int value) {
            this.value = value;
        }

        /**
         * 値(byte型)を取得します。
         *
         * @return 値(byte型)
         */
        public byte getByte() {
            // Narrowing to byte leaves 0, 1 and 2 unchanged.
            return (byte) value;
        }

        /**
         * 値(int型)を取得します。
         *
         * @return 値(int型)
         */
        public int getValue() {
            return value;
        }

        /**
         * int値からLocationRequestを取得します。
         *
         * @param value
         *         int値
         * @return LocationRequest値
         */
        public static LocationRequest valueOf(int value) {
            for (LocationRequest request : LocationRequest.values()) {
                if (request.getValue() == value) {
                    return request;
                }
            }
            // Any code outside -1 to 2, such as 3, lands here.
            return UNDEFINED;
        }
    }

    /**
     * カメラの接続に関する制御通知要求
     */
    public enum ConnectionRequest {
        /** 状態なし */
        UNDEFINED(-1),
        /** 変化通知要求完了もしくは通知要求をキャンセル */
        OFF(0),
        /** Wi-Fiもしくは各接続方式に応じた接続確立に関する情報 */
        ON(1);

        /**
         * Connection codes are -1, 0 and 1, the same set as the time request enum.
         */
        private final int value;

        ConnectionRequest(int value) {
            this.value = value;
        }

        /**
         * 値(byte型)を取得します。
         *
         * @return 値(byte型)
         */
        public byte getByte() {
            // Same byte narrowing as the other enums: ON gives 1, UNDEFINED gives -1, bit pattern
            // 0xFF.
            return (byte) value;
        }

        /**
         * 値(int型)を取得します。
         *
         * @return 値(int型)
         */
        public int getValue() {
            return value;
        }

        /**
         * int値からConnectionRequestを取得します。
         *
         * @param value
         *         int値
         * @return ConnectionRequest値
         */
        public static ConnectionRequest valueOf(int value) {
            for (ConnectionRequest request : ConnectionRequest.values()) {
                if (request.getValue() == value) {
                    return request;
                }
            }
            // Unmatched codes, for example 2, return UNDEFINED, since this enum has no code above
            // 1.
            return UNDEFINED;
        }
    }
}
