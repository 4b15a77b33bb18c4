/*
 * Holds the camera's power state as one constant of the nested Types enum, UNDEFINED until set.
 * Types maps each state to an int code from -1 to 3 and back, with valueOf(int) returning
 * UNDEFINED for codes it does not know.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas;

/**
 * カメラの節電時における電源状態情報のデータ
 */
public class BlePowerControlData implements IBleCharacteristicData {
    /** カメラの電源状態 */
    private Types powerControl = Types.UNDEFINED;


    /**
     * カメラの電源状態を取得します。
     *
     * @return カメラの電源状態
     */
    public Types getPowerControl() {
        return powerControl;
    }

    /**
     * カメラの電源状態を設定します。
     *
     * @param powerControl
     *         カメラの電源状態
     */
    public void setPowerControl(Types powerControl) {
        this.powerControl = powerControl;
    }


    /**
     * カメラの電源状態
     */
    public enum Types {
        /** 状態なし */
        UNDEFINED(-1),
        /** カメラ停止状態 */
        STOP(0),
        /** カメラがスリープ・スリープ準備中の状態 */
        WAKE_WAIT(1),
        /** 起動が無効な状態 */
        INVALID_WAKE(2),
        /** カメラが通常通り動作している状態 */
        VALID_WAKE(3);

        /**
         * Codes: -1 UNDEFINED, 0 STOP, 1 WAKE_WAIT, 2 INVALID_WAKE, 3 VALID_WAKE.
         */
        private final int value;

        Types(int value) {
            this.value = value;
        }

        /**
         * 値(byte型)を取得します。
         *
         * @return 値(byte型)
         */
        public byte getByte() {
            // Codes 0 to 3 keep their value as bytes; -1 becomes the bit pattern 0xFF.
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
         * int値からTypesを取得します。
         *
         * @param value
         *         int値
         * @return Types値
         */
        public static Types valueOf(int value) {
            for (Types types : Types.values()) {
                if (types.getValue() == value) {
                    return types;
                }
            }
            // Any code outside -1 to 3, for example 4, returns UNDEFINED.
            return UNDEFINED;
        }
    }
}
