/*
 * Wraps the DevicePropChanged event and classifies the changed property while it is being built.
 * The constructor passes params[0] to PropertyCode.convertPropertyCode, which maps seven known
 * property codes to enum values and everything else to OTHER. The result is cached in propertyCode
 * and returned by getPropertyCode.
 */
package com.belvelia.solreza.cmru.ptpclient.events.devices;

import com.belvelia.solreza.cmru.ptpclient.events.Event;
import com.belvelia.solreza.cmru.ptpclient.events.Events;

/** DevicePropChanged */
public class DevicePropChangedEvent extends Event {

    /** DevicePropChanged のプロパティーコード種別 */
    public enum PropertyCode{
        OTHER,                      // 該当なし
        FNUMBER,                    // Fナンバー
        EXPOSURE_COMPENSATION,      // 露出補正
        ISO,                        // ISO
        PROGRAM_MODE,               // PGモード
        SHUTTER_SPEED,              // シャッタースピード
        WHITE_BALANCE,              // WBモード
        LIVE_VIEW_SELECTOR,         // ライブビューセレクター
        ;

        /**
         * フェッチした生イベント情報を PropertyCode 情報に変換する。
         * @param code プロパティーコード
         * @return 「アプリ」が対応する PropertyCode
         */
        public static PropertyCode convertPropertyCode(final int code) {
            // Matching uses the full int, so code must be the unsigned 16-bit value: 0xD100 yields
            // SHUTTER_SPEED, but a sign-extended 0xFFFFD100 falls through to OTHER.
            switch(code){
                case 0x5007:
                    return FNUMBER;
                case 0x5010:
                    return EXPOSURE_COMPENSATION;
                case 0x500F:
                    return ISO;
                case 0x500E:
                    return PROGRAM_MODE;
                case 0xD100:
                    return SHUTTER_SPEED;
                case 0x5005:
                    return WHITE_BALANCE;
                case 0xD1A6:
                    return LIVE_VIEW_SELECTOR;
                default:
                    return OTHER;
            }
        }
    } // EOE PropertyCode

    /**
     * Computed once in the constructor, so later writes to the array from getParams do not change
     * it.
     */
    private final PropertyCode propertyCode;

    /**
     * コンストラクタ
     * @param code  イベントコード
     * @param params    パラメータ
     */
    public DevicePropChangedEvent(final short code, final int... params){
        super(code, params);

        // Only the first parameter is read; an empty params array gives OTHER instead of an index
        // error.
        propertyCode = (params.length > 0) ? PropertyCode.convertPropertyCode(params[0]) : PropertyCode.OTHER;
    }

    /**
     * イベントコードに応じた情報を取得する。
     * @return   イベントコードに応じた情報
     */
    @Override
    public Events getEventType() {
        return Events.DEVICE_PROP_CHANGED;
    }

    /**
     * 結果を返す。
     * @return   結果
     */
    public PropertyCode getPropertyCode() {
        return propertyCode;
    }

} // EOC
