/*
 * Wraps the MovieRecordComplete event and decodes its first parameter into a RecordKind naming
 * where the movie was recorded. RecordKind pairs each constant with its wire value, and
 * convertRecordKind finds a value by scanning all the constants.
 */
package com.belvelia.solreza.cmru.ptpclient.events.devices;

import com.belvelia.solreza.cmru.ptpclient.events.Event;
import com.belvelia.solreza.cmru.ptpclient.events.Events;

/** MovieRecordCompleteEvent */
public class MovieRecordCompleteEvent extends Event {

    /** RecordKind */
    public enum RecordKind {
        /** 不明 */
        UNDEFINED       (-1),
        /** カード */
        CARD            (0),
        /** 外部ストレージ */
        EXTERNAL_DEVICE (1),
        /** カード+外部ストレージ */
        CARD_AND_EXTERNAL_DEVICE(2);

        /**
         * Linear scan over values(); a value with no match, such as 3 or -5, maps to UNDEFINED, so
         * the result is never null.
         */
        public static RecordKind convertRecordKind(final int value){
            for(RecordKind kind:RecordKind.values()){
                if(kind.getValue() == value){
                    return kind;
                }
            }
            return UNDEFINED;
        }

        private final int value;

        private RecordKind(final int value){
            this.value = value;
        }

        public int getValue(){
            return value;
        }

        /**
         * Narrowing cast: UNDEFINED gives (byte)0xFF, and the other constants keep their values 0
         * to 2.
         */
        public byte getByte() {
            return (byte) value;
        }
    } // EOE RecordKind


    /**
     * コンストラクタ
     * @param code  イベントコード
     * @param params    パラメータ
     */
    public MovieRecordCompleteEvent(final short code, final int... params){
        super(code, params);
    }

    /**
     * イベントコードに応じた情報を取得する。
     * @return   イベントコードに応じた情報
     */
    @Override
    public Events getEventType() {
        return Events.MOVIE_RECORD_COMPLETE_EVENT;
    }

    /**
     * 現在選択または決定された動画の記録先を取得する。
     * @return   動画の記録先
     */
    public RecordKind getRecordKind() {
        int[] params = getParams();
        // Example: params {2} gives CARD_AND_EXTERNAL_DEVICE; no parameters give UNDEFINED.
        if(params.length > 0){
            return RecordKind.convertRecordKind(params[0]);
        }
        return RecordKind.UNDEFINED;
    }

} // EOC
