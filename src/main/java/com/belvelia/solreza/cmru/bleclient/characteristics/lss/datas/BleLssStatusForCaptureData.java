/*
 * Holds the set of reasons the camera currently cannot capture, each a ProhibitionType constant
 * carrying a bit position from 2 to 31. An empty set, the starting state, means no prohibition is
 * recorded.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 撮影状態のデータ
 */
public class BleLssStatusForCaptureData implements IBleCharacteristicData {
    /** 撮影禁止要因の集合 */
    private Set prohibitionTypes = new HashSet();


    /**
     * 撮影禁止要因の集合を取得します。
     *
     * @return 撮影禁止要因の集合(変更不可)
     */
    public Set<ProhibitionType> getProhibitionTypes() {
        // Wraps the stored set in a read-only view, so callers cannot add or remove reasons
        // through it, yet later changes to the set given to the setter still show through.
        return Collections.unmodifiableSet(prohibitionTypes);
    }

    /**
     * 撮影禁止要因の集合を設定します。
     *
     * @param prohibitionTypes
     *         撮影禁止要因の集合
     */
    public void setProhibitionTypes(Set<ProhibitionType> prohibitionTypes) {
        // Keeps the caller's set itself, not a copy.
        this.prohibitionTypes = prohibitionTypes;
    }


    /**
     * 撮影禁止要因
     */
    public enum ProhibitionType {
        /** シーケンスエラー */
        SEQUENCE_ERROR(2),
        /** 絞りが最小絞り値に設定されていない */
        MINIMUM_APERTURE_WARNING(5),
        /** バッテリー残量不足 */
        BATTERY_SHORTAGE(8),
        /** TTLエラー */
        TTL_ERROR(9),
        /** SDRAM内に記録待ちの画像がある */
        IMAGE_IN_SDRAM(12),
        /** カードなし時のレリーズが無効の場合 */
        NO_CARD_RELEASE_DISABLED(14),
        /** 撮影コマンド実行中 */
        DURING_SHOOTING_COMMAND(15),
        /** カメラの温度が上昇 */
        TEMPERATURE_RISE(17),
        /** メモリーカードエラー */
        CARD_ERROR(19),
        /** メモリーカードが未フォーマット */
        CARD_UNFORMATTED(20),
        /** シャッター速度がタイム撮影の設定 */
        SHUTTER_SPEED_IS_TIME_SHOOTING(21),
        /** ミラーアップ中 */
        DURING_MIRROR_UP(22),
        /** カメラの電源が入っていない */
        POWER_OFF(23),
        /** レンズが沈胴状態 */
        LENS_IN_THE_RETRACTED(24),
        /** 対応していない露出モード */
        INCOMPATIBLE_EXPOSURE_MODE(31);

        /**
         * Bit positions are not contiguous, for example 2, 5, 8 and 9; the largest, 31, is the
         * sign bit of a Java int, so 1 << 31 is negative.
         */
        private final int bitShift;

        ProhibitionType(int bitShift) {
            this.bitShift = bitShift;
        }

        /**
         * ビットシフト量を取得します。
         *
         * @return ビットシフト量
         */
        public int getBitShift() {
            return bitShift;
        }
    }
}
